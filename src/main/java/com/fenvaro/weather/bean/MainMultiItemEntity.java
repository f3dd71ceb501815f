/*
 * Adapter list item whose view type is simply the number passed to the constructor.
 */
package com.fenvaro.weather.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MainMultiItemEntity implements MultiItemEntity {
    private int position;

    public MainMultiItemEntity(int position) {
        this.position = position;
    }

    @Override // com.chad.library.adapter.base.entity.MultiItemEntity
    public int getItemType() {
        return this.position;
    }
}
