/*
 * A named section with a code, title and note, grouping choice items and option sub-items.
 */
package com.dorsavel.mvvm.model.form;

import java.util.List;

public class SectionModel {

    public String code;

    public String title;

    public String note;

    public List<ChoiceItemModel> itemList;

    public List<OptionItemModel> subItems;
}
