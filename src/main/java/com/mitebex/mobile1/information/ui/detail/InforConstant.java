/*
 * Declares a holder class with seven static nested classes, none of which has fields or methods.
 */
package com.mitebex.mobile1.information.ui.detail;

public class InforConstant {

    public static class SortType {
    }


    public static class TopicDetailItemType {
    }


    public static class WebMediaType {
    }

    public static class MediaType {
    }

    public static class ItemType {
    }


    public static class ItemEvent {
    }

    public static class CommentKeyForPage {
    }


}
