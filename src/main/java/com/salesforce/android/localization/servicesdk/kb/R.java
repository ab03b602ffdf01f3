package com.salesforce.android.localization.servicesdk.kb;

public final class R {
    private R() {
    }

    public static final class string {
        public static final int knowledge_action_close = 2131820782;
        public static final int knowledge_action_minimize = 2131820783;
        public static final int knowledge_action_search = 2131820784;
        public static final int knowledge_article_is_empty = 2131820785;
        public static final int knowledge_article_is_empty_subtext = 2131820786;
        public static final int knowledge_category_category_header = 2131820787;
        public static final int knowledge_category_is_empty = 2131820788;
        public static final int knowledge_category_is_empty_subtext = 2131820789;
        public static final int knowledge_category_see_more = 2131820790;
        public static final int knowledge_error = 2131820791;
        public static final int knowledge_error_subtext = 2131820792;
        public static final int knowledge_home_expand = 2131820793;
        public static final int knowledge_home_expanded = 2131820794;
        public static final int knowledge_home_label = 2131820795;
        public static final int knowledge_home_showMore = 2131820796;
        public static final int knowledge_loading = 2131820797;
        public static final int knowledge_network_error = 2131820798;
        public static final int knowledge_network_error_subtext = 2131820799;
        public static final int knowledge_search_description = 2131820800;
        public static final int knowledge_search_empty_description = 2131820801;
        public static final int knowledge_search_empty_title = 2131820802;
        public static final int knowledge_search_hint = 2131820803;
        public static final int knowledge_search_title = 2131820804;
        public static final int salesforce_close_minimize_view_content_description = 2131820841;

        private string() {
        }
    }
}
