/*
 * Holds boolean UI flags as an Android data-binding Observable. Each setter stores its value and
 * then notifies registered callbacks with a fixed property id so bound views re-read the matching
 * getter. Notification fires even when the new value equals the old one. The registry is lazily
 * recreated where it is used, and callback changes and notifications are synchronized on the
 * instance.
 */
package com.ca.jalvabex.delivery.pathplan.map.model;

import android.text.TextUtils;

import androidx.databinding.Bindable;
import androidx.databinding.Observable;
import androidx.databinding.PropertyChangeRegistry;

public class MapModel implements Observable {
    private boolean showMenu;
    private boolean showBottom = false;
    private boolean iconHintSelected = false;
    private boolean showTab;
    private boolean englishLanguage = false;
    /**
     * Transient, so it is not serialized and can be null after deserialization; that is why every
     * use checks for null first.
     */
    private transient PropertyChangeRegistry propertyChangeRegistry = new PropertyChangeRegistry();
    /**
     * Defaults to true, so the flag stays on until setShowH5PathPlan receives exactly "0".
     */
    private boolean showH5PathPlan = true;

    private boolean groupOrder;

    @Bindable
    public boolean isGroupOrder() {
        return groupOrder;
    }

    public void setGroupOrder(boolean groupOrder) {
        this.groupOrder = groupOrder;
        // The id must match the one generated for this @Bindable getter, or observers will refresh
        // the wrong property.
        notifyChange(4);
    }

    // propertyId is the generated data-binding id of the changed property
    private synchronized void notifyChange(int propertyId) {
        if (propertyChangeRegistry == null) {
            propertyChangeRegistry = new PropertyChangeRegistry();
        }
        propertyChangeRegistry.notifyChange(this, propertyId);
    }

    @Override
    public synchronized void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        if (propertyChangeRegistry == null) {
            propertyChangeRegistry = new PropertyChangeRegistry();
        }
        propertyChangeRegistry.add(callback);
    }

    @Override
    public synchronized void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        // With no registry there are no callbacks to remove, so nothing is created here.
        if (propertyChangeRegistry != null) {
            propertyChangeRegistry.remove(callback);
        }
    }

    @Bindable
    public boolean isShowMenu() {
        return showMenu;
    }

    public void setShowMenu(boolean showMenu) {
        this.showMenu = showMenu;
        notifyChange(15);
    }

    @Bindable
    public boolean isShowBottom() {
        return showBottom;
    }

    public void setShowBottom(boolean showBottom) {
        this.showBottom = showBottom;
        notifyChange(13);
    }

    @Bindable
    public boolean isIconHintSelected() {
        return iconHintSelected;
    }

    public void setIconHintSelected(boolean iconHintSelected) {
        this.iconHintSelected = iconHintSelected;
        notifyChange(6);
    }

    @Bindable
    public boolean isShowTab() {
        return showTab;
    }

    public void setShowTab(boolean showTab) {
        this.showTab = showTab;
        notifyChange(16);
    }

    @Bindable
    public boolean isEnglishLanguage() {
        return englishLanguage;
    }

    public void setEnglishLanguage(boolean englishLanguage) {
        this.englishLanguage = englishLanguage;
        notifyChange(3);
    }

    @Bindable
    public boolean isShowH5PathPlan() {
        return showH5PathPlan;
    }

    public void setShowH5PathPlan(String enable) {
        // Only the exact string "0" turns the flag off: null or "" gives true, "0" gives false,
        // and "1" or "abc" gives true.
        this.showH5PathPlan = TextUtils.isEmpty(enable) || !TextUtils.equals(enable, "0");
        notifyChange(14);
    }
}
