package com.beltabex.sdk;

public final class R {
    public static final class attr {
        public static final int cardBackgroundColor=0x7f010000;
        public static final int cardCornerRadius=0x7f010001;
        public static final int cardElevation=0x7f010002;
        public static final int cardMaxElevation=0x7f010003;
        public static final int cardPreventCornerOverlap=0x7f010005;
        public static final int cardUseCompatPadding=0x7f010004;
        public static final int contentPadding=0x7f010006;
        public static final int contentPaddingBottom=0x7f01000a;
        public static final int contentPaddingLeft=0x7f010007;
        public static final int contentPaddingRight=0x7f010008;
        public static final int contentPaddingTop=0x7f010009;
    }
    public static final class color {
        public static final int cardview_dark_background=0x7f070001;
        public static final int cardview_light_background=0x7f070000;
        public static final int cardview_shadow_end_color=0x7f070003;
        public static final int cardview_shadow_start_color=0x7f070002;
    }
    public static final class dimen {
        public static final int cardview_compat_inset_shadow=0x7f080002;
        public static final int cardview_default_elevation=0x7f080001;
        public static final int cardview_default_radius=0x7f080000;
        public static final int size_height_commercial=0x7f080003;
        public static final int size_logo=0x7f080004;
        public static final int size_qr_code=0x7f080005;
        public static final int size_width_commercial=0x7f080006;
    }
    public static final class id {
        public static final int key_commercial=0x7f0c0314;
        public static final int key_container=0x7f0c030e;
        public static final int key_drawable=0x7f0c030f;
        public static final int key_logo=0x7f0c0310;
        public static final int key_progress=0x7f0c0311;
        public static final int key_room=0x7f0c0312;
        public static final int key_tips=0x7f0c0313;
    }
    public static final class layout {
        public static final int fragment_key=0x7f0400b4;
    }
    public static final class mipmap {
        public static final int ic_sdk_logo=0x7f030000;
    }
    public static final class string {
        public static final int app_name=0x7f0a0000;
    }
    public static final class style {
        public static final int CardView=0x7f090000;
        public static final int CardView_Dark=0x7f090002;
        public static final int CardView_Light=0x7f090001;
    }
    public static final class styleable {
        public static final int[] CardView={ attr.cardBackgroundColor, attr.cardCornerRadius, attr.cardElevation, attr.cardMaxElevation, attr.cardUseCompatPadding, attr.cardPreventCornerOverlap, attr.contentPadding, attr.contentPaddingLeft, attr.contentPaddingRight, attr.contentPaddingTop, attr.contentPaddingBottom };
        /**
          <p>This symbol is the offset where the {@link com.beltabex.sdk.R.attr#cardBackgroundColor}
          attribute's value can be found in the {@link #CardView} array.
        */
        public static final int CardView_cardBackgroundColor=0;
        /**
          <p>This symbol is the offset where the {@link com.beltabex.sdk.R.attr#cardCornerRadius}
          attribute's value can be found in the {@link #CardView} array.
        */
        public static final int CardView_cardCornerRadius=1;
        /**
          <p>This symbol is the offset where the {@link com.beltabex.sdk.R.attr#cardElevation}
          attribute's value can be found in the {@link #CardView} array.
        */
        public static final int CardView_cardElevation=2;
        /**
          <p>This symbol is the offset where the {@link com.beltabex.sdk.R.attr#cardMaxElevation}
          attribute's value can be found in the {@link #CardView} array.
        */
        public static final int CardView_cardMaxElevation=3;
        /**
          <p>This symbol is the offset where the {@link com.beltabex.sdk.R.attr#cardPreventCornerOverlap}
          attribute's value can be found in the {@link #CardView} array.
        */
        public static final int CardView_cardPreventCornerOverlap=5;
        /**
          <p>This symbol is the offset where the {@link com.beltabex.sdk.R.attr#cardUseCompatPadding}
          attribute's value can be found in the {@link #CardView} array.
        */
        public static final int CardView_cardUseCompatPadding=4;
        /**
          <p>This symbol is the offset where the {@link com.beltabex.sdk.R.attr#contentPadding}
          attribute's value can be found in the {@link #CardView} array.
        */
        public static final int CardView_contentPadding=6;
        /**
          <p>This symbol is the offset where the {@link com.beltabex.sdk.R.attr#contentPaddingBottom}
          attribute's value can be found in the {@link #CardView} array.
        */
        public static final int CardView_contentPaddingBottom=10;
        /**
          <p>This symbol is the offset where the {@link com.beltabex.sdk.R.attr#contentPaddingLeft}
          attribute's value can be found in the {@link #CardView} array.
        */
        public static final int CardView_contentPaddingLeft=7;
        /**
          <p>This symbol is the offset where the {@link com.beltabex.sdk.R.attr#contentPaddingRight}
          attribute's value can be found in the {@link #CardView} array.
        */
        public static final int CardView_contentPaddingRight=8;
        /**
          <p>This symbol is the offset where the {@link com.beltabex.sdk.R.attr#contentPaddingTop}
          attribute's value can be found in the {@link #CardView} array.
        */
        public static final int CardView_contentPaddingTop=9;
    }
}
