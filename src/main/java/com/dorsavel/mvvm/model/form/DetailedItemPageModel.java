/*
 * Extends the paged item list with a header toggle and with separate option lists above and below
 * a list of choice entries.
 */
package com.dorsavel.mvvm.model.form;

import java.util.List;

public class DetailedItemPageModel extends ItemPageModel {

    public boolean showHeader = true;

    public List<OptionItemModel> topItems;

    public List<ChoiceItemModel> choiceItems;

    public List<OptionItemModel> bottomItems;

}
