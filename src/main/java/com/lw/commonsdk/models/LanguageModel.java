/*
 * Plain holder for one row of a language list: its display name and whether it is selected, both
 * given at construction and changeable later through the setters.
 */
package com.lw.commonsdk.models;

/**
 * 语言列表Model
 */
public class LanguageModel {
    private String name;//语言名称
    private boolean select;//是否选中

    public LanguageModel(String name, boolean select) {
        this.name = name;
        this.select = select;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
