/*
 * Holds one filter group for the filter bar: a code, a display name, a style string that picks how
 * its options are chosen, an optional click type and a list of Item options, and can pass all of
 * these through a Parcel. The style checks compare against the type constants ignoring letter
 * case, and the selection helpers scan items while skipping null entries. Items flagged mustCheck
 * act as defaults: they are left out when asking whether something was chosen or which name is
 * chosen, but getSelectedItemIds still counts them. Items pairs a group code with selected ids for
 * handing results out.
 */
package ca.jalvabex.android.widgets.filter;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class FilterBean implements Parcelable {

    /**
     * Values for clickType. getType falls back to CLEAR_ALL (0) when clickType is null, so
     * isSingleType is true both for an unset value and for an explicit 0.
     */
    public static final int CLEAR_ALL = 0;
    public static final int SELECT_SWITCH = 1;

    public static final String SWITCH_TYPE = "switch";
    public static final String LIST_TYPE = "list";
    public static final String CHECKBOX_TYPE = "checkbox";
    public static final String PHOTO_TYPE = "photo";

    /**
     * Style value tested by getSelectType; the comparison ignores case, so "CLEARALL" matches too.
     */
    public static final String CLEAR_ALL_TYPE = "clearAll";//style 类型

    private String code;
    private String name;
    private String style;
    /**
     * Boxed so that an unset value survives parcelling as null instead of turning into 0.
     */
    private Integer clickType;
    private List<Item> items;

    public FilterBean() {

    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public void setClickType(Integer clickType) {
        this.clickType = clickType;
    }

    public void setItems(List<Item> items) {
        this.items = items;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: three strings, then a presence
     * byte, then an int only when that byte is non-zero, then the typed item list. Changing one
     * side without the other shifts every later field.
     */
    protected FilterBean(Parcel in) {
        code = in.readString();
        name = in.readString();
        style = in.readString();
        if (in.readByte() == 0) {
            clickType = null;
        } else {
            clickType = in.readInt();
        }
        items = in.createTypedArrayList(Item.CREATOR);
    }

    public static final Creator<FilterBean> CREATOR = new Creator<FilterBean>() {
        @Override
        public FilterBean createFromParcel(Parcel in) {
            return new FilterBean(in);
        }

        @Override
        public FilterBean[] newArray(int size) {
            return new FilterBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeString(name);
        dest.writeString(style);
        // A marker byte of 0 stands for a null clickType and no int follows; a 1 means the int
        // comes next.
        if (clickType == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(clickType);
        }
        dest.writeTypedList(items);
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getStyle() {
        return style;
    }

    /**
     * Unboxes clickType and returns 0 when it was never set.
     */
    public int getType() {
        return clickType == null ? 0 : clickType;
    }

    public List<Item> getItems() {
        return items;
    }

    public boolean isSingleType() {
        return getType() == CLEAR_ALL;
    }

    /**
     * Derived from style, not from clickType: "clearAll" in any case gives CLEAR_ALL, and every
     * other style, including null, gives SELECT_SWITCH.
     */
    public int getSelectType() {
        if (CLEAR_ALL_TYPE.equalsIgnoreCase(getStyle())) {
            return CLEAR_ALL;
        }
        return SELECT_SWITCH;
    }

    /**
     * 是否有选择的类型值
     */
    public boolean chooseItemSelected() {
        // True only when at least one non-null item is selected and is not a mustCheck default.
        // For example, items [mustCheck and selected, plain and unselected] give false.
        if (items == null || items.size() == 0) {
            return false;
        }
        for (Item item : items) {
            if (item != null && item.isSelected() && !item.isMustCheck()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Deselects every non-null item, mustCheck ones included; the mustCheck flags themselves are
     * not changed.
     */
    public void clearAllSelectedItem() {
        if (items == null || items.size() == 0) {
            return;
        }
        for (Item item : items) {
            if (item != null) {
                item.setSelected(false);
            }
        }
    }

    /**
     * 获取选中的item名称
     */
    public String getSelectItemName() {
        if (items == null || items.size() == 0) {
            return "";
        }
        // Returns the name of the first selected non-default item in list order, or an empty
        // string when no item qualifies.
        for (Item item : items) {
            if (item != null && item.isSelected() && !item.isMustCheck()) {
                return item.getName();
            }
        }
        return "";
    }

    /**
     * 获取选中的item的id组合
     */
    public List<String> getSelectedItemIds() {
        List<String> selectedItemIds = new ArrayList<>();
        if (items == null) {
            return selectedItemIds;
        }
        // Unlike the name and chosen checks, mustCheck items count here, and a selected item with
        // a null id adds null to the result.
        for (Item item : items) {
            if (item != null && item.isSelected()) {
                selectedItemIds.add(item.getId());
            }
        }
        return selectedItemIds;
    }

    /**
     * 获取全部的item的id组合
     */
    public List<String> getAllItemIds() {
        List<String> allItemIds = new ArrayList<>();
        if (items == null) {
            return allItemIds;
        }
        for (Item item : items) {
            // Skips items whose id is null or empty, so the result can be shorter than items.
            if (item != null && !TextUtils.isEmpty(item.getId())) {
                allItemIds.add(item.getId());
            }
        }
        return allItemIds;
    }

    public boolean isSwitchType() {
        // The style checks ignore case, and all of them return false when style is null.
        return SWITCH_TYPE.equalsIgnoreCase(getStyle());
    }

    public boolean isListType() {
        return LIST_TYPE.equalsIgnoreCase(getStyle());
    }

    public boolean isPhotoType() {
        return PHOTO_TYPE.equalsIgnoreCase(getStyle());
    }

    public boolean isCheckBoxType() {
        return CHECKBOX_TYPE.equalsIgnoreCase(getStyle());
    }

    /**
     * Pairs a group code with its selected ids, as built by FtFilterWidget.getSelectedData; unlike
     * the other classes here it is not Parcelable.
     */
    public static class Items {

        private String code;
        private List<String> ids;

        public Items(String code, List<String> ids) {
            this.code = code;
            this.ids = ids;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public List<String> getIds() {
            return ids;
        }

        public void setIds(List<String> ids) {
            this.ids = ids;
        }
    }

    /**
     * One option inside a group, parcelled as id, name, url, selected and mustCheck in that order.
     */
    public static class Item implements Parcelable {

        private String id;//可选项id
        private String name;//可选项名称
        private String url;//可选项图片链接
        private boolean selected;//可选项是否已被选中
        private boolean mustCheck;//可选项是否为默认选中的项目
        private boolean isMustCheckClick;

        public void setMustCheckClick(boolean mustCheckClick) {
            isMustCheckClick = mustCheckClick;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public boolean isMustCheck() {
            return mustCheck;
        }

        public boolean isMustCheckClick() {
            return isMustCheckClick;
        }

        public Item() {
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setMustCheck(boolean mustCheck) {
            this.mustCheck = mustCheck;
        }

        /**
         * Each boolean takes one byte, and any non-zero byte reads back as true.
         */
        protected Item(Parcel in) {
            id = in.readString();
            name = in.readString();
            url = in.readString();
            selected = in.readByte() != 0;
            mustCheck = in.readByte() != 0;
        }

        public static final Creator<Item> CREATOR = new Creator<Item>() {
            @Override
            public Item createFromParcel(Parcel in) {
                return new Item(in);
            }

            @Override
            public Item[] newArray(int size) {
                return new Item[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(name);
            dest.writeString(url);
            dest.writeByte((byte) (selected ? 1 : 0));
            dest.writeByte((byte) (mustCheck ? 1 : 0));
        }
    }
}
