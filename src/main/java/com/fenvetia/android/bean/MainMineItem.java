/*
 * Builds the entries of the "mine" tab for students, agency teachers and private teachers.
 * ItemType fixes each entry's icon, name and page id. The list builders turn types into items
 * through of(), which copies the type's icon and name. An item's own resId and name therefore
 * match its type, unless it is built with the public constructor. The info text starts empty and
 * is set on each item later.
 */
package com.fenvetia.android.bean;

import com.telvifen.android.student.R;

import java.util.ArrayList;
import java.util.List;

/**
 * One entry of the "mine" tab list: an icon, a name, the entry type (which names the page it
 * opens) and an info text shown at the end of the row, e.g. the check state of the auth entry.
 */
public class MainMineItem {

    /**
     * Entry types with their default icon, name and page id. A page index of 0 opens no page.
     */
    public enum ItemType {
        ITEM_HOME(R.drawable.icon_home_homepage_normal, "我的主页", 4105),
        ITEM_ORDER(R.drawable.icon_home_order_form_normal, "我的订单", 36884),
        ITEM_TEACHER(R.drawable.icon_hone_tacher_normal, "我的老师", 36885),
        ITEM_ATTENTION(R.drawable.icon_home_attention_normal, "我的关注", 36886),
        ITEM_COLLECTION(R.drawable.icon_home_collection_normal, "我的收藏", 36887),
        ITEM_INFO(R.drawable.icon_home_data_normal, "身份信息", 4115),
        ITEM_AUTH(R.drawable.icon_id_authenticated_normal, "身份认证", 36898),
        ITEM_CREDIT(R.drawable.icon_home_credit_normal, "我的信用", 36880),
        /**
         * ITEM_EVENT shares its icon with ITEM_ATTENTION.
         */
        ITEM_EVENT(R.drawable.icon_home_attention_normal, "我的活动", 0),
        ITEM_COURSE_INFO(R.drawable.icon_home_news_normal, "课程信息", 0);

        private final int resId;
        private final String name;
        private final int pageIndex;

        ItemType(int resId, String name, int pageIndex) {
            this.resId = resId;
            this.name = name;
            this.pageIndex = pageIndex;
        }

        public int getResId() {
            return resId;
        }

        public String getName() {
            return name;
        }

        public int getPageIndex() {
            return pageIndex;
        }
    }

    private int resId;
    private String name;
    private ItemType itemType;
    private String mInfo = "";

    /**
     * An item built this way has resId 0 and a null name and type, and no setter in this class
     * changes them.
     */
    public MainMineItem() {
    }

    /**
     * The type is kept apart from resId and name, so an item can show its own icon and name while
     * still opening the type's page.
     */
    public MainMineItem(int resId, String name, ItemType type) {
        this.resId = resId;
        this.name = name;
        this.itemType = type;
    }

    /** Builds an item with the type's own icon and name. */
    private static MainMineItem of(ItemType type) {
        return new MainMineItem(type.getResId(), type.getName(), type);
    }

    /**
     * The student app's entries. Each call builds new items.
     */
    public static List<MainMineItem> getStudentMineList() {
        // Eight entries in a fixed order; a caller that picks an entry by index depends on it.
        List<MainMineItem> list = new ArrayList<MainMineItem>();
        list.add(of(ItemType.ITEM_HOME));
        list.add(of(ItemType.ITEM_ORDER));
        list.add(of(ItemType.ITEM_TEACHER));
        list.add(of(ItemType.ITEM_ATTENTION));
        list.add(of(ItemType.ITEM_COLLECTION));
        list.add(of(ItemType.ITEM_INFO));
        list.add(of(ItemType.ITEM_AUTH));
        list.add(of(ItemType.ITEM_CREDIT));
        return list;
    }

    /**
     * The agency teacher's entries: "我的活动" sits at index 1, where the private teacher list has
     * the course info entry.
     */
    public List<MainMineItem> getAgentMineList() {
        // Unlike the student list, this and the private teacher list are instance methods, so they
        // need a MainMineItem to be called on.
        List<MainMineItem> list = new ArrayList<MainMineItem>();
        list.add(of(ItemType.ITEM_HOME));
        list.add(of(ItemType.ITEM_EVENT));
        list.add(of(ItemType.ITEM_AUTH));
        list.add(of(ItemType.ITEM_CREDIT));
        return list;
    }

    /**
     * The private teacher's entries: the course info entry at index 1.
     */
    public List<MainMineItem> getPriateTeacherMineList() {
        List<MainMineItem> list = new ArrayList<MainMineItem>();
        list.add(of(ItemType.ITEM_HOME));
        list.add(of(ItemType.ITEM_COURSE_INFO));
        list.add(of(ItemType.ITEM_AUTH));
        list.add(of(ItemType.ITEM_CREDIT));
        return list;
    }

    public int getResId() {
        return resId;
    }

    public String getName() {
        return name;
    }

    public ItemType getItemType() {
        return itemType;
    }

    public String getmInfo() {
        return mInfo;
    }

    /**
     * The info belongs to one item. Each list call builds new items, so the info is lost when a
     * list is built again.
     */
    public void setmInfo(String info) {
        this.mInfo = info;
    }
}
