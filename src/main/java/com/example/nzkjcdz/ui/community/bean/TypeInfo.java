/*
 * Holds a topic-type list response: a failure code and types with id, name, description, seller id
 * and an isChecked selection flag.
 */
package com.example.nzkjcdz.ui.community.bean;

import java.util.ArrayList;

public class TypeInfo {
    public int failReason;
    public ArrayList<ThemeTypeList> themeTypeList;

    public static class  ThemeTypeList{

        public String describe;

        public int id;

        public String name;

        public String sellerId;

        public boolean isChecked;
    }
}
