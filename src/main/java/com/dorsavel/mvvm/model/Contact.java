/*
 * Holds a named contact with a mobile number and relationship, and identifies contacts only by id.
 * equals and hashCode use id alone, so two Contacts with the same id are equal even when their
 * names or numbers differ. The relationship text picks the badge drawable.
 */
package com.dorsavel.mvvm.model;

import cn.braretro.rest.api.JsonAwareObject;
import cn.braretro.util.StringUtil;

import com.dorsavel.R;

public class Contact extends JsonAwareObject {
    public long id = -1; // 用于判断是否是同一个记录
    public String    name;
    public String    mobile;
    public String    relationship;
    public String    relationshipType;

    public boolean isSelect = false;

    public String cipherMobile() {
        return StringUtil.maskPhone(mobile);
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Contact) {
            Contact contact = (Contact)o;
            // Contacts still at the default id of -1 all compare equal to each other.
            return id == contact.id;
        }

        return super.equals(o);
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into 32 bits the same way Long.hashCode does, so equal ids give
        // equal hashes; for example, -1 becomes 0xFFFFFFFF00000000, whose low 32 bits give 0.
        return (int)(id ^ (id >>> 32));
    }

    /**
     * relationship must be non-null, because equals is called on it. Text that matches no label
     * gets the gray not-set circle. Several labels share the yellow child circle, which is also
     * the starting value.
     */
    public int getContactTypeImage() {
        int contactState = R.drawable.shape_circle_child_yellow;
        if (relationship.equals("朋友")) {
            contactState = R.drawable.shape_circle_friend_blue;
        } else if (relationship.equals("监护人")){
            contactState = R.drawable.shape_circle_child_yellow;
        } else if (relationship.equals("父母") || relationship.equals("母亲") || relationship.equals("父亲")) {
            contactState = R.drawable.shape_circle_parent_yellow;
        } else if (relationship.equals("子女") || relationship.equals("女儿") || relationship.equals("儿子")) {
            contactState = R.drawable.shape_circle_child_yellow;
        } else if (relationship.equals("同事")) {
            contactState = R.drawable.shape_circle_colleague_blue;
        } else if (relationship.equals("同学")) {
            contactState = R.drawable.shape_circle_schoolmate_blue;
        } else if (relationship.equals("亲戚")) {
            contactState = R.drawable.shape_circle_relative_red;
        } else if (relationship.equals("配偶")) {
            contactState = R.drawable.shape_circle_spouse_red;
        } else {
            contactState = R.drawable.shape_circle_not_set_gray;
        }

        return contactState;
    }
}
