package com.q42.android.scrollingimageview;

public final class R {
    private R() {}

    public static final class attr {
        public static final int initialState = 2130969227;
        public static final int randomness = 2130969569;
        public static final int sceneLength = 2130969604;
        public static final int speed = 2130969652;
        public static final int src = 2130969666;

        private attr() {}
    }

    public static final class id {
        public static final int started = 2131362689;
        public static final int stopped = 2131362695;

        private id() {}
    }

    public static final class styleable {
        public static final int[] ParallaxView = new int[]{R.attr.initialState, R.attr.randomness,
                R.attr.sceneLength, R.attr.speed, R.attr.src};
        public static final int ParallaxView_initialState = 0;
        public static final int ParallaxView_randomness = 1;
        public static final int ParallaxView_sceneLength = 2;
        public static final int ParallaxView_speed = 3;
        public static final int ParallaxView_src = 4;

        private styleable() {}
    }
}
