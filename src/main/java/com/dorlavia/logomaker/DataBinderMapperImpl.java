package com.dorlavia.logomaker;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.compose.runtime.c_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.dorlavia.logomaker.customClasses.CircularRulerView;
import com.dorlavia.logomaker.customClasses.CustomPaletteView;
import com.dorlavia.logomaker.customClasses.RulerView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.otaliastudios.cameraview.CameraView;
import com.telriro.ads.banner.PhShimmerBannerAdView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import y.FragmentLayerBinding;
import y.ItemViewChunkedBinding;
import y.YoutubeTemplatesHomeBinding;
import y.ActivityCameraBinding;
import y.CountriesItemBinding;
import y.FragmentLogosBinding;
import y.ItemViewTemplatesMainBinding;
import y.ActivityEditorScreenBinding;
import y.CustomCreatePopupBinding;
import y.FragmentSearchBinding;
import y.CustomHomeItemTabsBinding;
import y.LayoutLayersBinding;
import y.ActivityHomeScreenBinding;
import y.FragmentShapesBinding;
import y.CustomTabLayoutBinding;
import y.LayoutOverlayPropertiesBinding;
import y.ActivityLanguageBinding;
import y.DialogHoldOnDownloadingBinding;
import y.FragmentSolidColorsBinding;
import y.MenuLeftDrawerBinding;
import y.ActivityPremiumAdBinding;
import y.DialogShowAdPremiumBinding;
import y.FragmentSticker2Binding;
import y.RowItemLanguageBinding;
import y.ActivityPremiumNoAdBinding;
import y.DilogToolTipBinding;
import y.FragmentSubTemplatesDetailBinding;
import y.RowItemPremiumBannerBinding;
import y.ActivityPreviewBinding;
import y.FragmentBackgroundsBinding;
import y.FragmentTemplatesBinding;
import y.ShadowAreaBinding;
import y.ActivitySplashBinding;
import y.FragmentBlankBinding;
import y.GalleryItemBinding;
import y.FragmentCustomBinding;
import y.ShapesLayoutBinding;
import y.ActivityTermOfUseBinding;
import y.GradientItemBinding;
import y.FragmentDownloadLogoDialogBinding;
import y.TemplateSingleImageTemplateBinding;
import y.IconLayoutBinding;
import y.AlignBinding;
import y.FragmentDraftBinding;
import y.TemplatesItemViewBinding;
import y.ItemBrandsBinding;
import y.BackgroundsItemBinding;
import y.FragmentGalleryBinding;
import y.TextStylePortionBinding;
import y.ItemColorSelectorBinding;
import y.BackgroundsLayoutBinding;
import y.FragmentGradientsBinding;
import y.ViewLogoControlsBinding;
import y.CircularRulerViewBinding;
import y.ItemColorsListBinding;
import y.ContentHomeBinding;

/**
 * Resolves layout ids and tags for this module's data-binding layouts into their generated binding
 * classes. Three tables must stay in step: LAYOUT_INDEXES, the LAYOUT_ constants, and
 * InnerLayoutIdLookup.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Maps each layout resource id to a dense index from 1 to 56 that the switch statements use.
     * Every index must equal the matching LAYOUT_ constant and must have a case in one of the two
     * dispatch methods. A mapped index with no case makes getDataBinder return null without any
     * error.
     */
    public static final SparseIntArray LAYOUT_INDEXES = new SparseIntArray(56);

    static {
        // Each put pairs one layout with its LAYOUT_ constant value. Giving two layouts the same
        // index would build the wrong binding type for one of them.
        SparseIntArray sparseIntArray = LAYOUT_INDEXES;
        sparseIntArray.put(R.layout.activity_camera, 1);
        sparseIntArray.put(R.layout.activity_editor_screen, 2);
        sparseIntArray.put(R.layout.activity_home_screen, 3);
        sparseIntArray.put(R.layout.activity_language, 4);
        sparseIntArray.put(R.layout.activity_premium_ad, 5);
        sparseIntArray.put(R.layout.activity_premium_no_ad, 6);
        sparseIntArray.put(R.layout.activity_preview, 7);
        sparseIntArray.put(R.layout.activity_splash, 8);
        sparseIntArray.put(R.layout.activity_term_of_use, 9);
        sparseIntArray.put(R.layout.align, 10);
        sparseIntArray.put(R.layout.backgrounds_item, 11);
        sparseIntArray.put(R.layout.backgrounds_layout, 12);
        sparseIntArray.put(R.layout.circular_ruler_view, 13);
        sparseIntArray.put(R.layout.content_home, 14);
        sparseIntArray.put(R.layout.countries_item, 15);
        sparseIntArray.put(R.layout.custom_create_popup, 16);
        sparseIntArray.put(R.layout.custom_home_item_tabs, 17);
        sparseIntArray.put(R.layout.custom_tab_layout, 18);
        sparseIntArray.put(R.layout.dialog_hold_on_downloading, 19);
        sparseIntArray.put(R.layout.dialog_show_ad_premium, 20);
        sparseIntArray.put(R.layout.dilog_tool_tip, 21);
        sparseIntArray.put(R.layout.fragment_backgrounds, 22);
        sparseIntArray.put(R.layout.fragment_blank, 23);
        sparseIntArray.put(R.layout.fragment_custom, 24);
        sparseIntArray.put(R.layout.fragment_download_logo_dialog, 25);
        sparseIntArray.put(R.layout.fragment_draft, 26);
        sparseIntArray.put(R.layout.fragment_gallery, 27);
        sparseIntArray.put(R.layout.fragment_gradients, 28);
        sparseIntArray.put(R.layout.fragment_layer, 29);
        sparseIntArray.put(R.layout.fragment_logos, 30);
        sparseIntArray.put(R.layout.fragment_search, 31);
        sparseIntArray.put(R.layout.fragment_shapes, 32);
        sparseIntArray.put(R.layout.fragment_solid_colors, 33);
        sparseIntArray.put(R.layout.fragment_sticker2, 34);
        sparseIntArray.put(R.layout.fragment_sub_templates_detail, 35);
        sparseIntArray.put(R.layout.fragment_templates, 36);
        sparseIntArray.put(R.layout.gallery_item, 37);
        sparseIntArray.put(R.layout.gradient_item, 38);
        sparseIntArray.put(R.layout.icon_layout, 39);
        sparseIntArray.put(R.layout.item_brands, 40);
        sparseIntArray.put(R.layout.item_color_selector, 41);
        sparseIntArray.put(R.layout.item_colors_list, 42);
        sparseIntArray.put(R.layout.item_view_chunked, 43);
        sparseIntArray.put(R.layout.item_view_templates_main, 44);
        sparseIntArray.put(R.layout.layout_layers, 45);
        sparseIntArray.put(R.layout.layout_overlay_properties, 46);
        sparseIntArray.put(R.layout.menu_left_drawer, 47);
        sparseIntArray.put(R.layout.row_item_language, 48);
        sparseIntArray.put(R.layout.row_item_premium_banner, 49);
        sparseIntArray.put(R.layout.shadow_area, 50);
        sparseIntArray.put(R.layout.shapes_layout, 51);
        sparseIntArray.put(R.layout.template_single_image_template, 52);
        sparseIntArray.put(R.layout.templates_item_view, 53);
        sparseIntArray.put(R.layout.text_style_portion, 54);
        sparseIntArray.put(R.layout.view_logo_controls, 55);
        sparseIntArray.put(R.layout.youtube_templates_home, 56);
    }

    /**
     * Handles indices 1 to 50. For each one, it checks the root's tag against the expected layout
     * tag, maps the views into a slot array, builds the binding, and finishes setup.
     */
    private ViewDataBinding internalGetViewDataBinding0(DataBindingComponent dataBindingComponent,
                                                        View view, int i, Object tag) {
        // An index with no case here falls through to return null rather than throwing.
        switch (i) {
            // Each case label must hold the same value that LAYOUT_INDEXES stores for this layout.
            case LAYOUT_ACTIVITYCAMERA: {
                // The tag is compared by exact string. Only the "_0" form is accepted, and a tag
                // from any other layout is rejected below.
                if ("layout/activity_camera_0".equals(tag)) {
                    // Allocates 13 slots, so the reads below must stay within indices 0 to 12.
                    // Slot 0 is the CoordinatorLayout root.
                    Object[] bindings = ViewDataBinding.mapBindings(dataBindingComponent, view, 13, null,
                            ActivityCameraBinding.sViewsWithIds);
                    CameraView cameraView3 = (CameraView) bindings[3];
                    ImageButton imageButton8 = (ImageButton) bindings[8];
                    LinearLayout linearLayout9 = (LinearLayout) bindings[9];
                    ImageButton imageButton10 = (ImageButton) bindings[10];
                    LinearLayout linearLayout11 = (LinearLayout) bindings[11];
                    ImageButton imageButton5 = (ImageButton) bindings[5];
                    NestedScrollView scrollView12 = (NestedScrollView) bindings[12];
                    ImageButton imageButton7 = (ImageButton) bindings[7];
                    ImageView imageView1 = (ImageView) bindings[1];
                    CoordinatorLayout coordinatorLayout0 = (CoordinatorLayout) bindings[0];
                    ImageView imageView2 = (ImageView) bindings[2];
                    ImageButton imageButton6 = (ImageButton) bindings[6];
                    ImageView imageView4 = (ImageView) bindings[4];
                    // Arguments are matched by position. Several are ImageButtons or ImageViews,
                    // so swapping two of them still compiles but binds the wrong views.
                    ActivityCameraBinding binding = new ActivityCameraBinding(dataBindingComponent, view,
                            imageButton8, linearLayout9, imageButton10, linearLayout11, imageButton5, imageButton7,
                            imageView1, coordinatorLayout0, imageView2);
                    // -1L sets all 64 dirty bits, so the first rebind treats every binding
                    // expression as changed.
                    binding.mDirtyFlags = -1L;
                    // Clearing the layout tag from the root means a second getDataBinder call on
                    // the same root finds a null tag and throws "view must have a tag". Each root
                    // can be bound through this path only once.
                    binding.rootLayout.setTag(null);
                    // Links the binding to its root view. This must happen after the layout tag is
                    // cleared, because both steps act on the root's tags.
                    binding.setRootTag(view);
                    // Runs last, once the flags are set and the root is tagged, so the rebind it
                    // requests sees a fully set-up binding.
                    binding.invalidateAll();
                    return binding;
                }
                // The view carries a tag, but it belongs to a different layout. The message
                // includes the received tag.
                throw new IllegalArgumentException(c_2.a("The tag for activity_camera is invalid. Received: ", tag));
            }
            case LAYOUT_ACTIVITYEDITORSCREEN: {
                if ("layout/activity_editor_screen_0".equals(tag)) {
                    // This layout maps no views here; the binding is built from the root view and
                    // the component alone. Note the argument order: view first, component second.
                    return new ActivityEditorScreenBinding(view, dataBindingComponent);
                }
                throw new IllegalArgumentException(c_2.a("The tag for activity_editor_screen is invalid. Received: ", tag));
            }
            case LAYOUT_ACTIVITYHOMESCREEN: {
                if ("layout/activity_home_screen_0".equals(tag)) {
                    return new ActivityHomeScreenBinding(view, dataBindingComponent);
                }
                throw new IllegalArgumentException(c_2.a("The tag for activity_home_screen is invalid. Received: ", tag));
            }
            case LAYOUT_ACTIVITYLANGUAGE: {
                if ("layout/activity_language_0".equals(tag)) {
                    return new ActivityLanguageBinding(view, dataBindingComponent);
                }
                throw new IllegalArgumentException(c_2.a("The tag for activity_language is invalid. Received: ", tag));
            }
            case LAYOUT_ACTIVITYPREMIUMAD: {
                if ("layout/activity_premium_ad_0".equals(tag)) {
                    return new ActivityPremiumAdBinding(view, dataBindingComponent);
                }
                throw new IllegalArgumentException(c_2.a("The tag for activity_premium_ad is invalid. Received: ", tag));
            }
            case LAYOUT_ACTIVITYPREMIUMNOAD: {
                if ("layout/activity_premium_no_ad_0".equals(tag)) {
                    return new ActivityPremiumNoAdBinding(view, dataBindingComponent);
                }
                throw new IllegalArgumentException(c_2.a("The tag for activity_premium_no_ad is invalid. Received: ", tag));
            }
            case LAYOUT_ACTIVITYPREVIEW: {
                if ("layout/activity_preview_0".equals(tag)) {
                    return new ActivityPreviewBinding(view, dataBindingComponent);
                }
                throw new IllegalArgumentException(c_2.a("The tag for activity_preview is invalid. Received: ", tag));
            }
            case LAYOUT_ACTIVITYSPLASH: {
                if ("layout/activity_splash_0".equals(tag)) {
                    // Two slots: the root RelativeLayout at 0 and one view at 1.
                    Object[] bindings = ViewDataBinding.mapBindings(dataBindingComponent, view, 2, null,
                            ActivitySplashBinding.sViewsWithIds);
                    ImageView imageView1 = (ImageView) bindings[1];
                    ActivitySplashBinding binding = new ActivitySplashBinding(dataBindingComponent, view, 0);
                    binding.mDirtyFlags = -1L;
                    ((RelativeLayout) bindings[0]).setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException(c_2.a("The tag for activity_splash is invalid. Received: ", tag));
            }
            case LAYOUT_ACTIVITYTERMOFUSE: {
                if ("layout/activity_term_of_use_0".equals(tag)) {
                    // Four slots, indices 0 to 3. Slot 0 is the root and is never passed to the
                    // constructor.
                    Object[] bindings = ViewDataBinding.mapBindings(dataBindingComponent, view, 4, null,
                            ActivityTermOfUseBinding.sViewsWithIds);
                    MaterialButton materialButton3 = (MaterialButton) bindings[3];
                    CheckBox checkBox2 = (CheckBox) bindings[2];
                    WebView webView1 = (WebView) bindings[1];
                    ActivityTermOfUseBinding binding = new ActivityTermOfUseBinding(dataBindingComponent, view,
                            materialButton3, checkBox2, webView1);
                    binding.mDirtyFlags = -1L;
                    ((RelativeLayout) bindings[0]).setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException(c_2.a("The tag for activity_term_of_use is invalid. Received: ", tag));
            }
            case LAYOUT_ALIGN: {
                if ("layout/align_0".equals(tag)) {
                    Object[] bindings = ViewDataBinding.mapBindings(dataBindingComponent, view, 4, null,
                            AlignBinding.sViewsWithIds);
                    ImageView imageView2 = (ImageView) bindings[2];
                    ImageView imageView3 = (ImageView) bindings[3];
                    ImageView imageView1 = (ImageView) bindings[1];
                    AlignBinding binding = new AlignBinding(dataBindingComponent, view, imageView2, imageView3,
                            imageView1);
                    binding.mDirtyFlags = -1L;
                    ((RelativeLayout) bindings[0]).setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException(c_2.a("The tag for align is invalid. Received: ", tag));
            }
            case LAYOUT_BACKGROUNDSITEM: {
                if ("layout/backgrounds_item_0".equals(tag)) {
                    // With a null id table, only one slot is mapped: the root ImageView itself,
                    // which is also the view passed to the constructor.
                    ImageView imageView0 = (ImageView) ViewDataBinding.mapBindings(dataBindingComponent, view, 1,
                            null, null)[0];
                    BackgroundsItemBinding binding = new BackgroundsItemBinding(dataBindingComponent, view,
                            imageView0);
                    binding.mDirtyFlags = -1L;
                    binding.rootImage.setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException(c_2.a("The tag for backgrounds_item is invalid. Received: ", tag));
            }
            case LAYOUT_BACKGROUNDSLAYOUT: {
                if ("layout/backgrounds_layout_0".equals(tag)) {
                    // Ten slots, indices 0 to 9, with the root RelativeLayout at slot 0.
                    Object[] bindings = ViewDataBinding.mapBindings(dataBindingComponent, view, 10, null,
                            BackgroundsLayoutBinding.sViewsWithIds);
                    TabLayout tabLayout5 = (TabLayout) bindings[5];
                    ViewPager2 viewPager6 = (ViewPager2) bindings[6];
                    ImageView imageView2 = (ImageView) bindings[2];
                    Button button4 = (Button) bindings[4];
                    PhShimmerBannerAdView bannerAdView9 = (PhShimmerBannerAdView) bindings[9];
                    RelativeLayout relativeLayout1 = (RelativeLayout) bindings[1];
                    FrameLayout frameLayout8 = (FrameLayout) bindings[8];
                    LinearLayout linearLayout7 = (LinearLayout) bindings[7];
                    TextView textView3 = (TextView) bindings[3];
                    BackgroundsLayoutBinding binding = new BackgroundsLayoutBinding(dataBindingComponent, view,
                            tabLayout5, viewPager6, imageView2, button4, relativeLayout1, frameLayout8);
                    binding.mDirtyFlags = -1L;
                    ((RelativeLayout) bindings[0]).setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException(c_2.a("The tag for backgrounds_layout is invalid. Received: ", tag));
            }
            case LAYOUT_CIRCULARRULERVIEW: {
                if ("layout/circular_ruler_view_0".equals(tag)) {
                    // Five slots. The root LinearLayout at slot 0 is cleared below and not passed
                    // to the constructor.
                    Object[] bindings = ViewDataBinding.mapBindings(dataBindingComponent, view, 5, null,
                            CircularRulerViewBinding.sViewsWithIds);
                    ImageView imageView3 = (ImageView) bindings[3];
                    ImageView imageView4 = (ImageView) bindings[4];
                    RecyclerView recyclerView2 = (RecyclerView) bindings[2];
                    TextView textView1 = (TextView) bindings[1];
                    CircularRulerViewBinding binding = new CircularRulerViewBinding(dataBindingComponent, view, 0);
                    binding.mDirtyFlags = -1L;
                    ((LinearLayout) bindings[0]).setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException(c_2.a("The tag for circular_ruler_view is invalid. Received: ", tag));
            }
            case LAYOUT_CONTENTHOME: {
                if ("layout/content_home_0".equals(tag)) {
                    // One slot and no id table, so only the root is mapped. It is used only to
                    // clear its tag.
                    Object[] bindings = ViewDataBinding.mapBindings(dataBindingComponent, view, 1, null, null);
                    ContentHomeBinding binding = new ContentHomeBinding(dataBindingComponent, view, 0);
                    binding.mDirtyFlags = -1L;
                    ((RelativeLayout) bindings[0]).setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException(c_2.a("The tag for content_home is invalid. Received: ", tag));
            }
            case LAYOUT_COUNTRIESITEM: {
                if ("layout/countries_item_0".equals(tag)) {
                    Object[] bindings = ViewDataBinding.mapBindings(dataBindingComponent, view, 2, null,
                            CountriesItemBinding.sViewsWithIds);
                    RelativeLayout relativeLayout0 = (RelativeLayout) bindings[0];
                    TextView textView1 = (TextView) bindings[1];
                    CountriesItemBinding binding = new CountriesItemBinding(dataBindingComponent, view,
                            relativeLayout0);
                    binding.mDirtyFlags = -1L;
                    binding.rootLayout.setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException(c_2.a("The tag for countries_item is invalid. Received: ", tag));
            }
            case LAYOUT_CUSTOMCREATEPOPUP: {
                if ("layout/custom_create_popup_0".equals(tag)) {
                    // Eight slots. Here the root is a CardView that the binding also keeps as
                    // rootCard; rootCard is what gets cleared below.
                    Object[] bindings = ViewDataBinding.mapBindings(dataBindingComponent, view, 8, null,
                            CustomCreatePopupBinding.sViewsWithIds);
                    ImageView imageView5 = (ImageView) bindings[5];
                    CardView cardView0 = (CardView) bindings[0];
                    RelativeLayout relativeLayout6 = (RelativeLayout) bindings[6];
                    ImageView imageView7 = (ImageView) bindings[7];
                    ConstraintLayout constraintLayout1 = (ConstraintLayout) bindings[1];
                    RelativeLayout relativeLayout4 = (RelativeLayout) bindings[4];
                    TextView textView2 = (TextView) bindings[2];
                    View view3 = (View) bindings[3];
                    CustomCreatePopupBinding binding = new CustomCreatePopupBinding(dataBindingComponent, view,
                            cardView0, relativeLayout6, relativeLayout4, view3);
                    binding.mDirtyFlags = -1L;
                    binding.rootCard.setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException(c_2.a("The tag for custom_create_popup is invalid. Received: ", tag));
            }
            case LAYOUT_CUSTOMHOMEITEMTABS: {
                if ("layout/custom_home_item_tabs_0".equals(tag)) {
                    return new CustomHomeItemTabsBinding(view, dataBindingComponent);
                }
                throw new IllegalArgumentException(c_2.a("The tag for custom_home_item_tabs is invalid. Received: ", tag));
            }
            case LAYOUT_CUSTOMTABLAYOUT: {
                if ("layout/custom_tab_layout_0".equals(tag)) {
                    return new CustomTabLayoutBinding(view, dataBindingComponent);
                }
                throw new IllegalArgumentException(c_2.a("The tag for custom_tab_layout is invalid. Received: ", tag));
            }
            case LAYOUT_DIALOGHOLDONDOWNLOADING: {
                if ("layout/dialog_hold_on_downloading_0".equals(tag)) {
                    return new DialogHoldOnDownloadingBinding(view, dataBindingComponent);
                }
                throw new IllegalArgumentException(c_2.a("The tag for dialog_hold_on_downloading is invalid. Received: ", tag));
            }
            case LAYOUT_DIALOGSHOWADPREMIUM: {
                if ("layout/dialog_show_ad_premium_0".equals(tag)) {
                    return new DialogShowAdPremiumBinding(view, dataBindingComponent);
                }
                throw new IllegalArgumentException(c_2.a("The tag for dialog_show_ad_premium is invalid. Received: ", tag));
            }
            case LAYOUT_DILOGTOOLTIP: {
                if ("layout/dilog_tool_tip_0".equals(tag)) {
                    // Four slots. The RelativeLayout at slot 0 is both the root and the rootLayout
                    // field cleared below.
                    Object[] bindings = ViewDataBinding.mapBindings(dataBindingComponent, view, 4, null,
                            DilogToolTipBinding.sViewsWithIds);
                    TextView textView2 = (TextView) bindings[2];
                    TextView textView3 = (TextView) bindings[3];
                    TextView textView1 = (TextView) bindings[1];
                    RelativeLayout relativeLayout0 = (RelativeLayout) bindings[0];
                    DilogToolTipBinding binding = new DilogToolTipBinding(dataBindingComponent, view,
                            relativeLayout0);
                    binding.mDirtyFlags = -1L;
                    binding.rootLayout.setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException(c_2.a("The tag for dilog_tool_tip is invalid. Received: ", tag));
            }
            case LAYOUT_FRAGMENTBACKGROUNDS: {
                if ("layout/fragment_backgrounds_0".equals(tag)) {
                    // Three slots. The FrameLayout root at slot 0 is passed in and becomes
                    // rootLayout.
                    Object[] bindings = ViewDataBinding.mapBindings(dataBindingComponent, view, 3, null,
                            FragmentBackgroundsBinding.sViewsWithIds);
                    FrameLayout frameLayout0 = (FrameLayout) bindings[0];
                    LinearLayout linearLayout2 = (LinearLayout) bindings[2];
                    RecyclerView recyclerView1 = (RecyclerView) bindings[1];
                    FragmentBackgroundsBinding binding = new FragmentBackgroundsBinding(dataBindingComponent, view,
                            frameLayout0, linearLayout2, recyclerView1);
                    binding.mDirtyFlags = -1L;
                    binding.rootLayout.setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException(c_2.a("The tag for fragment_backgrounds is invalid. Received: ", tag));
            }
            case LAYOUT_FRAGMENTBLANK: {
                if ("layout/fragment_blank_0".equals(tag)) {
                    return new FragmentBlankBinding(view, dataBindingComponent);
                }
                throw new IllegalArgumentException(c_2.a("The tag for fragment_blank is invalid. Received: ", tag));
            }
            case LAYOUT_FRAGMENTCUSTOM: {
                if ("layout/fragment_custom_0".equals(tag)) {
                    return new FragmentCustomBinding(view, dataBindingComponent);
                }
                throw new IllegalArgumentException(c_2.a("The tag for fragment_custom is invalid. Received: ", tag));
            }
            case LAYOUT_FRAGMENTDOWNLOADLOGODIALOG: {
                if ("layout/fragment_download_logo_dialog_0".equals(tag)) {
                    return new FragmentDownloadLogoDialogBinding(view, dataBindingComponent);
                }
                throw new IllegalArgumentException(c_2.a("The tag for fragment_download_logo_dialog is invalid. Received: ", tag));
            }
            case LAYOUT_FRAGMENTDRAFT: {
                if ("layout/fragment_draft_0".equals(tag)) {
                    // Four slots. Slot 0, the root RelativeLayout, is cleared directly below
                    // rather than through a field.
                    Object[] bindings = ViewDataBinding.mapBindings(dataBindingComponent, view, 4, null,
                            FragmentDraftBinding.sViewsWithIds);
                    LinearLayout linearLayout1 = (LinearLayout) bindings[1];
                    PhShimmerBannerAdView bannerAdView3 = (PhShimmerBannerAdView) bindings[3];
                    RecyclerView recyclerView2 = (RecyclerView) bindings[2];
                    FragmentDraftBinding binding = new FragmentDraftBinding(dataBindingComponent, view,
                            linearLayout1, recyclerView2);
                    binding.mDirtyFlags = -1L;
                    ((RelativeLayout) bindings[0]).setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException(c_2.a("The tag for fragment_draft is invalid. Received: ", tag));
            }
            case LAYOUT_FRAGMENTGALLERY: {
                if ("layout/fragment_gallery_0".equals(tag)) {
                    Object[] bindings = ViewDataBinding.mapBindings(dataBindingComponent, view, 4, null,
                            FragmentGalleryBinding.sViewsWithIds);
                    ImageView imageView1 = (ImageView) bindings[1];
                    RecyclerView recyclerView2 = (RecyclerView) bindings[2];
                    PhShimmerBannerAdView bannerAdView3 = (PhShimmerBannerAdView) bindings[3];
                    FragmentGalleryBinding binding = new FragmentGalleryBinding(dataBindingComponent, view,
                            imageView1, recyclerView2);
                    binding.mDirtyFlags = -1L;
                    ((RelativeLayout) bindings[0]).setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException(c_2.a("The tag for fragment_gallery is invalid. Received: ", tag));
            }
            case LAYOUT_FRAGMENTGRADIENTS: {
                if ("layout/fragment_gradients_0".equals(tag)) {
                    Object[] bindings = ViewDataBinding.mapBindings(dataBindingComponent, view, 2, null,
                            FragmentGradientsBinding.sViewsWithIds);
                    FrameLayout frameLayout0 = (FrameLayout) bindings[0];
                    RecyclerView recyclerView1 = (RecyclerView) bindings[1];
                    // This constructor takes the root view and its FrameLayout before the
                    // component, unlike most constructors in this method. Keep this argument order
                    // when editing.
                    FragmentGradientsBinding binding = new FragmentGradientsBinding(view, frameLayout0,
                            dataBindingComponent, recyclerView1);
                    binding.mDirtyFlags = -1L;
                    binding.rootLayout.setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException(c_2.a("The tag for fragment_gradients is invalid. Received: ", tag));
            }
            case LAYOUT_FRAGMENTLAYER: {
                if ("layout/fragment_layer_0".equals(tag)) {
                    // Six slots, indices 0 to 5.
                    Object[] bindings = ViewDataBinding.mapBindings(dataBindingComponent, view, 6, null,
                            FragmentLayerBinding.sViewsWithIds);
                    ImageView imageView2 = (ImageView) bindings[2];
                    ImageView imageView4 = (ImageView) bindings[4];
                    RecyclerView recyclerView5 = (RecyclerView) bindings[5];
                    TextView textView3 = (TextView) bindings[3];
                    RelativeLayout relativeLayout1 = (RelativeLayout) bindings[1];
                    FragmentLayerBinding binding = new FragmentLayerBinding(dataBindingComponent, view, 0);
                    binding.mDirtyFlags = -1L;
                    ((RelativeLayout) bindings[0]).setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException(c_2.a("The tag for fragment_layer is invalid. Received: ", tag));
            }
            case LAYOUT_FRAGMENTLOGOS: {
                if ("layout/fragment_logos_0".equals(tag)) {
                    Object[] bindings = ViewDataBinding.mapBindings(dataBindingComponent, view, 4, null,
                            FragmentLogosBinding.sViewsWithIds);
                    TabLayout tabLayout1 = (TabLayout) bindings[1];
                    ViewPager viewPager2 = (ViewPager) bindings[2];
                    PhShimmerBannerAdView bannerAdView3 = (PhShimmerBannerAdView) bindings[3];
                    FragmentLogosBinding binding = new FragmentLogosBinding(dataBindingComponent, view, tabLayout1,
                            viewPager2);
                    binding.mDirtyFlags = -1L;
                    ((RelativeLayout) bindings[0]).setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException(c_2.a("The tag for fragment_logos is invalid. Received: ", tag));
            }
            case LAYOUT_FRAGMENTSEARCH: {
                if ("layout/fragment_search_0".equals(tag)) {
                    // Ten slots, indices 0 to 9. Three RecyclerViews sit at slots 7, 8 and 9, so
                    // their order matters if any are wired up.
                    Object[] bindings = ViewDataBinding.mapBindings(dataBindingComponent, view, 10, null,
                            FragmentSearchBinding.sViewsWithIds);
                    ImageView imageView2 = (ImageView) bindings[2];
                    EditText editText5 = (EditText) bindings[5];
                    LinearLayout linearLayout4 = (LinearLayout) bindings[4];
                    Button button6 = (Button) bindings[6];
                    RecyclerView recyclerView7 = (RecyclerView) bindings[7];
                    RecyclerView recyclerView8 = (RecyclerView) bindings[8];
                    RecyclerView recyclerView9 = (RecyclerView) bindings[9];
                    TextView textView3 = (TextView) bindings[3];
                    RelativeLayout relativeLayout1 = (RelativeLayout) bindings[1];
                    FragmentSearchBinding binding = new FragmentSearchBinding(dataBindingComponent, view, 0);
                    binding.mDirtyFlags = -1L;
                    ((RelativeLayout) bindings[0]).setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException(c_2.a("The tag for fragment_search is invalid. Received: ", tag));
            }
            case LAYOUT_FRAGMENTSHAPES: {
                if ("layout/fragment_shapes_0".equals(tag)) {
                    return new FragmentShapesBinding(view, dataBindingComponent);
                }
                throw new IllegalArgumentException(c_2.a("The tag for fragment_shapes is invalid. Received: ", tag));
            }
            case LAYOUT_FRAGMENTSOLIDCOLORS: {
                if ("layout/fragment_solid_colors_0".equals(tag)) {
                    Object[] bindings = ViewDataBinding.mapBindings(dataBindingComponent, view, 2, null,
                            FragmentSolidColorsBinding.sViewsWithIds);
                    RecyclerView recyclerView1 = (RecyclerView) bindings[1];
                    FrameLayout frameLayout0 = (FrameLayout) bindings[0];
                    // Same argument order as fragment_gradients: view, root FrameLayout,
                    // component, list.
                    FragmentSolidColorsBinding binding = new FragmentSolidColorsBinding(view, frameLayout0,
                            dataBindingComponent, recyclerView1);
                    binding.mDirtyFlags = -1L;
                    binding.rootLayout.setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException(c_2.a("The tag for fragment_solid_colors is invalid. Received: ", tag));
            }
            case LAYOUT_FRAGMENTSTICKER2: {
                if ("layout/fragment_sticker2_0".equals(tag)) {
                    Object[] bindings = ViewDataBinding.mapBindings(dataBindingComponent, view, 2, null,
                            FragmentSticker2Binding.sViewsWithIds);
                    RelativeLayout relativeLayout0 = (RelativeLayout) bindings[0];
                    RecyclerView recyclerView1 = (RecyclerView) bindings[1];
                    FragmentSticker2Binding binding = new FragmentSticker2Binding(dataBindingComponent, view,
                            relativeLayout0, recyclerView1);
                    binding.mDirtyFlags = -1L;
                    binding.rootLayout.setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException(c_2.a("The tag for fragment_sticker2 is invalid. Received: ", tag));
            }
            case LAYOUT_FRAGMENTSUBTEMPLATESDETAIL: {
                if ("layout/fragment_sub_templates_detail_0".equals(tag)) {
                    return new FragmentSubTemplatesDetailBinding(view, dataBindingComponent);
                }
                throw new IllegalArgumentException(c_2.a("The tag for fragment_sub_templates_detail is invalid. Received: ", tag));
            }
            case LAYOUT_FRAGMENTTEMPLATES: {
                if ("layout/fragment_templates_0".equals(tag)) {
                    // Four slots. Two RecyclerViews are passed in slot order 2 then 1; swapping
                    // them still compiles.
                    Object[] bindings = ViewDataBinding.mapBindings(dataBindingComponent, view, 4, null,
                            FragmentTemplatesBinding.sViewsWithIds);
                    PhShimmerBannerAdView bannerAdView3 = (PhShimmerBannerAdView) bindings[3];
                    RecyclerView recyclerView2 = (RecyclerView) bindings[2];
                    RecyclerView recyclerView1 = (RecyclerView) bindings[1];
                    RelativeLayout relativeLayout0 = (RelativeLayout) bindings[0];
                    FragmentTemplatesBinding binding = new FragmentTemplatesBinding(dataBindingComponent, view,
                            recyclerView2, recyclerView1, relativeLayout0);
                    binding.mDirtyFlags = -1L;
                    binding.rootLayout.setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException(c_2.a("The tag for fragment_templates is invalid. Received: ", tag));
            }
            case LAYOUT_GALLERYITEM: {
                if ("layout/gallery_item_0".equals(tag)) {
                    Object[] bindings = ViewDataBinding.mapBindings(dataBindingComponent, view, 2, null,
                            GalleryItemBinding.sViewsWithIds);
                    RoundedImageView roundedImageView1 = (RoundedImageView) bindings[1];
                    GalleryItemBinding binding = new GalleryItemBinding(dataBindingComponent, view,
                            roundedImageView1);
                    binding.mDirtyFlags = -1L;
                    ((RelativeLayout) bindings[0]).setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException(c_2.a("The tag for gallery_item is invalid. Received: ", tag));
            }
            case LAYOUT_GRADIENTITEM: {
                if ("layout/gradient_item_0".equals(tag)) {
                    Object[] bindings = ViewDataBinding.mapBindings(dataBindingComponent, view, 2, null,
                            GradientItemBinding.sViewsWithIds);
                    RelativeLayout relativeLayout1 = (RelativeLayout) bindings[1];
                    CardView cardView0 = (CardView) bindings[0];
                    GradientItemBinding binding = new GradientItemBinding(dataBindingComponent, view,
                            relativeLayout1, cardView0);
                    binding.mDirtyFlags = -1L;
                    binding.rootCard.setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException(c_2.a("The tag for gradient_item is invalid. Received: ", tag));
            }
            case LAYOUT_ICONLAYOUT: {
                if ("layout/icon_layout_0".equals(tag)) {
                    // Seven slots, indices 0 to 6, with the root RelativeLayout at slot 0.
                    Object[] bindings = ViewDataBinding.mapBindings(dataBindingComponent, view, 7, null,
                            IconLayoutBinding.sViewsWithIds);
                    ImageView imageView2 = (ImageView) bindings[2];
                    TabLayout tabLayout4 = (TabLayout) bindings[4];
                    ViewPager viewPager5 = (ViewPager) bindings[5];
                    TextView textView3 = (TextView) bindings[3];
                    PhShimmerBannerAdView bannerAdView6 = (PhShimmerBannerAdView) bindings[6];
                    RelativeLayout relativeLayout1 = (RelativeLayout) bindings[1];
                    IconLayoutBinding binding = new IconLayoutBinding(dataBindingComponent, view, imageView2,
                            tabLayout4, viewPager5, textView3, relativeLayout1);
                    binding.mDirtyFlags = -1L;
                    ((RelativeLayout) bindings[0]).setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException(c_2.a("The tag for icon_layout is invalid. Received: ", tag));
            }
            case LAYOUT_ITEMBRANDS: {
                if ("layout/item_brands_0".equals(tag)) {
                    Object[] bindings = ViewDataBinding.mapBindings(dataBindingComponent, view, 4, null,
                            ItemBrandsBinding.sViewsWithIds);
                    ImageView imageView1 = (ImageView) bindings[1];
                    CardView cardView0 = (CardView) bindings[0];
                    ImageView imageView2 = (ImageView) bindings[2];
                    TextView textView3 = (TextView) bindings[3];
                    ItemBrandsBinding binding = new ItemBrandsBinding(dataBindingComponent, view, imageView1,
                            cardView0, imageView2);
                    binding.mDirtyFlags = -1L;
                    binding.rootCard.setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException(c_2.a("The tag for item_brands is invalid. Received: ", tag));
            }
            case LAYOUT_ITEMCOLORSELECTOR: {
                if ("layout/item_color_selector_0".equals(tag)) {
                    // Nine slots. The five plain Views at slots 2 to 6 are passed in slot order
                    // and are interchangeable by type.
                    Object[] bindings = ViewDataBinding.mapBindings(dataBindingComponent, view, 9, null,
                            ItemColorSelectorBinding.sViewsWithIds);
                    ImageView imageView1 = (ImageView) bindings[1];
                    View view2 = (View) bindings[2];
                    View view3 = (View) bindings[3];
                    View view4 = (View) bindings[4];
                    View view5 = (View) bindings[5];
                    View view6 = (View) bindings[6];
                    ImageView imageView7 = (ImageView) bindings[7];
                    ImageView imageView8 = (ImageView) bindings[8];
                    ItemColorSelectorBinding binding = new ItemColorSelectorBinding(dataBindingComponent, view,
                            view2, view3, view4, view5, view6);
                    binding.mDirtyFlags = -1L;
                    ((LinearLayout) bindings[0]).setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException(c_2.a("The tag for item_color_selector is invalid. Received: ", tag));
            }
            case LAYOUT_ITEMCOLORSLIST: {
                if ("layout/item_colors_list_0".equals(tag)) {
                    Object[] bindings = ViewDataBinding.mapBindings(dataBindingComponent, view, 2, null,
                            ItemColorsListBinding.sViewsWithIds);
                    RelativeLayout relativeLayout1 = (RelativeLayout) bindings[1];
                    CardView cardView0 = (CardView) bindings[0];
                    ItemColorsListBinding binding = new ItemColorsListBinding(dataBindingComponent, view,
                            relativeLayout1, cardView0);
                    binding.mDirtyFlags = -1L;
                    binding.rootCard.setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException(c_2.a("The tag for item_colors_list is invalid. Received: ", tag));
            }
            case LAYOUT_ITEMVIEWCHUNKED: {
                if ("layout/item_view_chunked_0".equals(tag)) {
                    Object[] bindings = ViewDataBinding.mapBindings(dataBindingComponent, view, 2, null,
                            ItemViewChunkedBinding.sViewsWithIds);
                    RecyclerView recyclerView1 = (RecyclerView) bindings[1];
                    ItemViewChunkedBinding binding = new ItemViewChunkedBinding(dataBindingComponent, view, 0);
                    binding.mDirtyFlags = -1L;
                    ((RelativeLayout) bindings[0]).setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException(c_2.a("The tag for item_view_chunked is invalid. Received: ", tag));
            }
            case LAYOUT_ITEMVIEWTEMPLATESMAIN: {
                if ("layout/item_view_templates_main_0".equals(tag)) {
                    Object[] bindings = ViewDataBinding.mapBindings(dataBindingComponent, view, 6, null,
                            ItemViewTemplatesMainBinding.sViewsWithIds);
                    RecyclerView recyclerView5 = (RecyclerView) bindings[5];
                    RelativeLayout relativeLayout3 = (RelativeLayout) bindings[3];
                    RelativeLayout relativeLayout1 = (RelativeLayout) bindings[1];
                    TextView textView2 = (TextView) bindings[2];
                    TextView textView4 = (TextView) bindings[4];
                    ItemViewTemplatesMainBinding binding = new ItemViewTemplatesMainBinding(dataBindingComponent,
                            view, recyclerView5, textView2, textView4);
                    binding.mDirtyFlags = -1L;
                    ((RelativeLayout) bindings[0]).setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException(c_2.a("The tag for item_view_templates_main is invalid. Received: ", tag));
            }
            case LAYOUT_LAYOUTLAYERS: {
                if ("layout/layout_layers_0".equals(tag)) {
                    Object[] bindings = ViewDataBinding.mapBindings(dataBindingComponent, view, 4, null,
                            LayoutLayersBinding.sViewsWithIds);
                    ImageView imageView3 = (ImageView) bindings[3];
                    ImageView imageView2 = (ImageView) bindings[2];
                    ImageView imageView1 = (ImageView) bindings[1];
                    LinearLayout linearLayout0 = (LinearLayout) bindings[0];
                    LayoutLayersBinding binding = new LayoutLayersBinding(dataBindingComponent, view, imageView3,
                            imageView2, imageView1, linearLayout0);
                    binding.mDirtyFlags = -1L;
                    binding.rootLayout.setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException(c_2.a("The tag for layout_layers is invalid. Received: ", tag));
            }
            case LAYOUT_LAYOUTOVERLAYPROPERTIES: {
                if ("layout/layout_overlay_properties_0".equals(tag)) {
                    // One slot and no id table. The ConstraintLayout root is mapped only so its
                    // tag can be cleared.
                    Object[] bindings = ViewDataBinding.mapBindings(dataBindingComponent, view, 1, null, null);
                    LayoutOverlayPropertiesBinding binding = new LayoutOverlayPropertiesBinding(dataBindingComponent,
                            view, 0);
                    binding.mDirtyFlags = -1L;
                    ((ConstraintLayout) bindings[0]).setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException(c_2.a("The tag for layout_overlay_properties is invalid. Received: ", tag));
            }
            case LAYOUT_MENULEFTDRAWER: {
                if ("layout/menu_left_drawer_0".equals(tag)) {
                    // Twelve slots, indices 0 to 11.
                    Object[] bindings = ViewDataBinding.mapBindings(dataBindingComponent, view, 12, null,
                            MenuLeftDrawerBinding.sViewsWithIds);
                    RoundedImageView roundedImageView2 = (RoundedImageView) bindings[2];
                    RelativeLayout relativeLayout1 = (RelativeLayout) bindings[1];
                    TextView textView11 = (TextView) bindings[11];
                    TextView textView10 = (TextView) bindings[10];
                    TextView textView4 = (TextView) bindings[4];
                    TextView textView3 = (TextView) bindings[3];
                    TextView textView9 = (TextView) bindings[9];
                    TextView textView7 = (TextView) bindings[7];
                    TextView textView6 = (TextView) bindings[6];
                    AppCompatTextView appCompatTextView5 = (AppCompatTextView) bindings[5];
                    TextView textView8 = (TextView) bindings[8];
                    // Nine arguments follow the component and view. Most are TextViews, so only
                    // their position decides which view each field gets.
                    MenuLeftDrawerBinding binding = new MenuLeftDrawerBinding(dataBindingComponent, view,
                            relativeLayout1, textView10, textView4, textView3, textView9, textView7, textView6,
                            appCompatTextView5, textView8);
                    binding.mDirtyFlags = -1L;
                    ((RelativeLayout) bindings[0]).setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException(c_2.a("The tag for menu_left_drawer is invalid. Received: ", tag));
            }
            case LAYOUT_ROWITEMLANGUAGE: {
                if ("layout/row_item_language_0".equals(tag)) {
                    Object[] bindings = ViewDataBinding.mapBindings(dataBindingComponent, view, 6, null,
                            RowItemLanguageBinding.sViewsWithIds);
                    ImageView imageView5 = (ImageView) bindings[5];
                    RelativeLayout relativeLayout1 = (RelativeLayout) bindings[1];
                    RelativeLayout relativeLayout0 = (RelativeLayout) bindings[0];
                    LinearLayout linearLayout2 = (LinearLayout) bindings[2];
                    TextView textView3 = (TextView) bindings[3];
                    TextView textView4 = (TextView) bindings[4];
                    RowItemLanguageBinding binding = new RowItemLanguageBinding(dataBindingComponent, view,
                            imageView5, relativeLayout1, relativeLayout0, textView3, textView4);
                    binding.mDirtyFlags = -1L;
                    binding.rootLayout.setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException(c_2.a("The tag for row_item_language is invalid. Received: ", tag));
            }
            case LAYOUT_ROWITEMPREMIUMBANNER: {
                if ("layout/row_item_premium_banner_0".equals(tag)) {
                    Object[] bindings = ViewDataBinding.mapBindings(dataBindingComponent, view, 4, null,
                            RowItemPremiumBannerBinding.sViewsWithIds);
                    ImageView imageView1 = (ImageView) bindings[1];
                    RelativeLayout relativeLayout0 = (RelativeLayout) bindings[0];
                    TextView textView3 = (TextView) bindings[3];
                    TextView textView2 = (TextView) bindings[2];
                    RowItemPremiumBannerBinding binding = new RowItemPremiumBannerBinding(dataBindingComponent, view,
                            relativeLayout0);
                    binding.mDirtyFlags = -1L;
                    binding.rootLayout.setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException(c_2.a("The tag for row_item_premium_banner is invalid. Received: ", tag));
            }
            case LAYOUT_SHADOWAREA: {
                if ("layout/shadow_area_0".equals(tag)) {
                    // Fourteen slots, indices 0 to 13. Slot 2 is the included layout checked
                    // below.
                    Object[] bindings = ViewDataBinding.mapBindings(dataBindingComponent, view, 14, null,
                            ShadowAreaBinding.sViewsWithIds);
                    RelativeLayout relativeLayout4 = (RelativeLayout) bindings[4];
                    RelativeLayout relativeLayout9 = (RelativeLayout) bindings[9];
                    SeekBar seekBar10 = (SeekBar) bindings[10];
                    RecyclerView recyclerView13 = (RecyclerView) bindings[13];
                    RelativeLayout relativeLayout3 = (RelativeLayout) bindings[3];
                    RelativeLayout relativeLayout11 = (RelativeLayout) bindings[11];
                    SeekBar seekBar12 = (SeekBar) bindings[12];
                    RelativeLayout relativeLayout1 = (RelativeLayout) bindings[1];
                    TextView textView6 = (TextView) bindings[6];
                    TextView textView8 = (TextView) bindings[8];
                    SeekBar seekBar5 = (SeekBar) bindings[5];
                    SeekBar seekBar7 = (SeekBar) bindings[7];
                    ShadowAreaBinding binding = new ShadowAreaBinding(dataBindingComponent, view, seekBar10,
                            recyclerView13, seekBar12, relativeLayout1);
                    binding.mDirtyFlags = -1L;
                    ((RelativeLayout) bindings[0]).setTag(null);
                    // Slot 2 holds an included layout, and it may be null when the include is
                    // absent. When it is null, binding finishes at the common tail below without
                    // checking any child views.
                    Object included = bindings[2];
                    if (included != null) {
                        // The included layout must contain all of its required child views
                        View includedView = (View) included;
                        // missingId always holds the id being checked at each step. When a lookup
                        // fails, it names the first absent child, and the checks below stop there.
                        int missingId = 2131362428;
                        // The required children are checked one after another in a fixed order.
                        // Only the first missing one is reported, so a layout missing several
                        // children shows them one per failed run.
                        if (ViewBindings.findChildViewById(includedView, 2131362428) != null) {
                            missingId = 2131362429;
                            if (ViewBindings.findChildViewById(includedView, 2131362429) != null) {
                                missingId = 2131362430;
                                if (ViewBindings.findChildViewById(includedView, 2131362430) != null) {
                                    missingId = 2131362431;
                                    if (ViewBindings.findChildViewById(includedView, 2131362431) != null) {
                                        missingId = 2131362432;
                                        if (ViewBindings.findChildViewById(includedView, 2131362432) != null) {
                                            missingId = 2131362433;
                                            // The last two required children are also cast to
                                            // ImageView, so those two ids must refer to ImageView
                                            // types in the included layout.
                                            if ((ImageView) ViewBindings.findChildViewById(includedView, 2131362433)
                                                    != null) {
                                                missingId = 2131362434;
                                                if ((ImageView) ViewBindings.findChildViewById(includedView,
                                                        2131362434) != null) {
                                                    // This path returns before the common tail below.
                                                    // Both paths must keep the same three finishing
                                                    // steps in the same order.
                                                    LinearLayout includedRoot = (LinearLayout) includedView;
                                                    binding.contentLayout.setTag(null);
                                                    binding.setRootTag(view);
                                                    binding.invalidateAll();
                                                    return binding;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // A missing child is reported as a NullPointerException carrying the
                        // resource name, not the raw id. This differs from the
                        // IllegalArgumentException thrown for a wrong tag.
                        throw new NullPointerException("Missing required view with ID: "
                                .concat(includedView.getResources().getResourceName(missingId)));
                    }
                    // Reached only when the include is absent. The binding is finished without any
                    // child-view checks.
                    binding.contentLayout.setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException(c_2.a("The tag for shadow_area is invalid. Received: ", tag));
            }
        }
        // Reached only for an index between 1 and 50 with no matching case.
        return null;
    }

    /**
     * Handles indices 51 to 56. It follows the same tag-check and setup steps as the first
     * dispatch method.
     */
    private ViewDataBinding internalGetViewDataBinding1(DataBindingComponent dataBindingComponent,
                                                        View view, int i, Object tag) {
        switch (i) {
            // Index 51 is the first one that getDataBinder sends to this method.
            case LAYOUT_SHAPESLAYOUT: {
                if ("layout/shapes_layout_0".equals(tag)) {
                    Object[] bindings = ViewDataBinding.mapBindings(dataBindingComponent, view, 7, null,
                            ShapesLayoutBinding.sViewsWithIds);
                    ImageView imageView2 = (ImageView) bindings[2];
                    PhShimmerBannerAdView bannerAdView6 = (PhShimmerBannerAdView) bindings[6];
                    RelativeLayout relativeLayout1 = (RelativeLayout) bindings[1];
                    TabLayout tabLayout4 = (TabLayout) bindings[4];
                    ViewPager viewPager5 = (ViewPager) bindings[5];
                    TextView textView3 = (TextView) bindings[3];
                    ShapesLayoutBinding binding = new ShapesLayoutBinding(dataBindingComponent, view, imageView2,
                            relativeLayout1, tabLayout4, viewPager5);
                    binding.mDirtyFlags = -1L;
                    ((ConstraintLayout) bindings[0]).setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException(c_2.a("The tag for shapes_layout is invalid. Received: ", tag));
            }
            case LAYOUT_TEMPLATESINGLEIMAGETEMPLATE: {
                if ("layout/template_single_image_template_0".equals(tag)) {
                    Object[] bindings = ViewDataBinding.mapBindings(dataBindingComponent, view, 4, null,
                            TemplateSingleImageTemplateBinding.sViewsWithIds);
                    ImageView imageView1 = (ImageView) bindings[1];
                    CardView cardView0 = (CardView) bindings[0];
                    ImageView imageView2 = (ImageView) bindings[2];
                    TextView textView3 = (TextView) bindings[3];
                    TemplateSingleImageTemplateBinding binding = new TemplateSingleImageTemplateBinding(
                            dataBindingComponent, view, imageView1, cardView0, imageView2);
                    binding.mDirtyFlags = -1L;
                    binding.rootCard.setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException(c_2.a("The tag for template_single_image_template is invalid. Received: ", tag));
            }
            case LAYOUT_TEMPLATESITEMVIEW: {
                if ("layout/templates_item_view_0".equals(tag)) {
                    Object[] bindings = ViewDataBinding.mapBindings(dataBindingComponent, view, 4, null,
                            TemplatesItemViewBinding.sViewsWithIds);
                    ImageView imageView1 = (ImageView) bindings[1];
                    ImageView imageView2 = (ImageView) bindings[2];
                    TextView textView3 = (TextView) bindings[3];
                    TemplatesItemViewBinding binding = new TemplatesItemViewBinding(dataBindingComponent, view,
                            imageView1, imageView2);
                    binding.mDirtyFlags = -1L;
                    ((CardView) bindings[0]).setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException(c_2.a("The tag for templates_item_view is invalid. Received: ", tag));
            }
            case LAYOUT_TEXTSTYLEPORTION: {
                if ("layout/text_style_portion_0".equals(tag)) {
                    Object[] bindings = ViewDataBinding.mapBindings(dataBindingComponent, view, 7, null,
                            TextStylePortionBinding.sViewsWithIds);
                    ImageView imageView1 = (ImageView) bindings[1];
                    ImageView imageView4 = (ImageView) bindings[4];
                    ImageView imageView5 = (ImageView) bindings[5];
                    ImageView imageView3 = (ImageView) bindings[3];
                    ImageView imageView6 = (ImageView) bindings[6];
                    ImageView imageView2 = (ImageView) bindings[2];
                    TextStylePortionBinding binding = new TextStylePortionBinding(dataBindingComponent, view,
                            imageView1, imageView4, imageView5, imageView3, imageView6, imageView2);
                    binding.mDirtyFlags = -1L;
                    ((LinearLayout) bindings[0]).setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException(c_2.a("The tag for text_style_portion is invalid. Received: ", tag));
            }
            case LAYOUT_VIEWLOGOCONTROLS: {
                if ("layout/view_logo_controls_0".equals(tag)) {
                    // Thirty-one slots, indices 0 to 30. This is the largest slot array in this
                    // mapper.
                    Object[] bindings = ViewDataBinding.mapBindings(dataBindingComponent, view, 31, null,
                            ViewLogoControlsBinding.sViewsWithIds);
                    ImageView imageView26 = (ImageView) bindings[26];
                    ImageView imageView23 = (ImageView) bindings[23];
                    ImageView imageView24 = (ImageView) bindings[24];
                    ImageView imageView25 = (ImageView) bindings[25];
                    RecyclerView recyclerView29 = (RecyclerView) bindings[29];
                    ImageView imageView13 = (ImageView) bindings[13];
                    FrameLayout frameLayout3 = (FrameLayout) bindings[3];
                    CustomPaletteView paletteView30 = (CustomPaletteView) bindings[30];
                    LinearLayout linearLayout16 = (LinearLayout) bindings[16];
                    LinearLayout linearLayout20 = (LinearLayout) bindings[20];
                    ImageView imageView12 = (ImageView) bindings[12];
                    CircularRulerView circularRulerView28 = (CircularRulerView) bindings[28];
                    RulerView rulerView2 = (RulerView) bindings[2];
                    ImageView imageView11 = (ImageView) bindings[11];
                    FrameLayout frameLayout22 = (FrameLayout) bindings[22];
                    FrameLayout frameLayout15 = (FrameLayout) bindings[15];
                    RecyclerView recyclerView14 = (RecyclerView) bindings[14];
                    FrameLayout frameLayout27 = (FrameLayout) bindings[27];
                    ImageView imageView5 = (ImageView) bindings[5];
                    View view6 = (View) bindings[6];
                    View view7 = (View) bindings[7];
                    View view8 = (View) bindings[8];
                    ImageView imageView9 = (ImageView) bindings[9];
                    ImageView imageView4 = (ImageView) bindings[4];
                    ImageView imageView10 = (ImageView) bindings[10];
                    SeekBar seekBar17 = (SeekBar) bindings[17];
                    SeekBar seekBar21 = (SeekBar) bindings[21];
                    FrameLayout frameLayout19 = (FrameLayout) bindings[19];
                    FrameLayout frameLayout1 = (FrameLayout) bindings[1];
                    TextView textView18 = (TextView) bindings[18];
                    // Twenty-six positional arguments, many of the same type (ImageView,
                    // FrameLayout, View). A reordering here compiles cleanly but binds the wrong
                    // views.
                    ViewLogoControlsBinding binding = new ViewLogoControlsBinding(dataBindingComponent, view,
                            imageView26, imageView23, imageView24, imageView25, recyclerView29, imageView13,
                            frameLayout3, paletteView30, imageView12, circularRulerView28, rulerView2, imageView11,
                            frameLayout22, frameLayout15, recyclerView14, frameLayout27, imageView5, view6, view7,
                            view8, imageView9, imageView4, imageView10, seekBar17, frameLayout19, frameLayout1);
                    binding.mDirtyFlags = -1L;
                    ((ConstraintLayout) bindings[0]).setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException(c_2.a("The tag for view_logo_controls is invalid. Received: ", tag));
            }
            case LAYOUT_YOUTUBETEMPLATESHOME: {
                if ("layout/youtube_templates_home_0".equals(tag)) {
                    // Nine slots. The ConstraintLayout at slot 0 is also the rootLayout field
                    // cleared below.
                    Object[] bindings = ViewDataBinding.mapBindings(dataBindingComponent, view, 9, null,
                            YoutubeTemplatesHomeBinding.sViewsWithIds);
                    ImageView imageView2 = (ImageView) bindings[2];
                    PhShimmerBannerAdView bannerAdView8 = (PhShimmerBannerAdView) bindings[8];
                    ConstraintLayout constraintLayout0 = (ConstraintLayout) bindings[0];
                    TabLayout tabLayout4 = (TabLayout) bindings[4];
                    FrameLayout frameLayout7 = (FrameLayout) bindings[7];
                    LinearLayout linearLayout6 = (LinearLayout) bindings[6];
                    TextView textView3 = (TextView) bindings[3];
                    ConstraintLayout constraintLayout1 = (ConstraintLayout) bindings[1];
                    ViewPager2 viewPager5 = (ViewPager2) bindings[5];
                    YoutubeTemplatesHomeBinding binding = new YoutubeTemplatesHomeBinding(dataBindingComponent, view,
                            imageView2, constraintLayout0, tabLayout4, frameLayout7, textView3, constraintLayout1,
                            viewPager5);
                    binding.mDirtyFlags = -1L;
                    binding.rootLayout.setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException(c_2.a("The tag for youtube_templates_home is invalid. Received: ", tag));
            }
        }
        // Reached only for an index of 51 or more with no matching case.
        return null;
    }

    /**
     * Each LAYOUT_ value must equal the index stored for its layout in LAYOUT_INDEXES.
     */
    private static final int LAYOUT_ACTIVITYCAMERA = 1;

    private static final int LAYOUT_ACTIVITYEDITORSCREEN = 2;

    private static final int LAYOUT_ACTIVITYHOMESCREEN = 3;

    private static final int LAYOUT_ACTIVITYLANGUAGE = 4;

    private static final int LAYOUT_ACTIVITYPREMIUMAD = 5;

    private static final int LAYOUT_ACTIVITYPREMIUMNOAD = 6;

    private static final int LAYOUT_ACTIVITYPREVIEW = 7;

    private static final int LAYOUT_ACTIVITYSPLASH = 8;

    private static final int LAYOUT_ACTIVITYTERMOFUSE = 9;

    private static final int LAYOUT_ALIGN = 10;

    private static final int LAYOUT_BACKGROUNDSITEM = 11;

    private static final int LAYOUT_BACKGROUNDSLAYOUT = 12;

    private static final int LAYOUT_CIRCULARRULERVIEW = 13;

    private static final int LAYOUT_CONTENTHOME = 14;

    private static final int LAYOUT_COUNTRIESITEM = 15;

    private static final int LAYOUT_CUSTOMCREATEPOPUP = 16;

    private static final int LAYOUT_CUSTOMHOMEITEMTABS = 17;

    private static final int LAYOUT_CUSTOMTABLAYOUT = 18;

    private static final int LAYOUT_DIALOGHOLDONDOWNLOADING = 19;

    private static final int LAYOUT_DIALOGSHOWADPREMIUM = 20;

    private static final int LAYOUT_DILOGTOOLTIP = 21;

    private static final int LAYOUT_FRAGMENTBACKGROUNDS = 22;

    private static final int LAYOUT_FRAGMENTBLANK = 23;

    private static final int LAYOUT_FRAGMENTCUSTOM = 24;

    private static final int LAYOUT_FRAGMENTDOWNLOADLOGODIALOG = 25;

    private static final int LAYOUT_FRAGMENTDRAFT = 26;

    private static final int LAYOUT_FRAGMENTGALLERY = 27;

    private static final int LAYOUT_FRAGMENTGRADIENTS = 28;

    private static final int LAYOUT_FRAGMENTLAYER = 29;

    private static final int LAYOUT_FRAGMENTLOGOS = 30;

    private static final int LAYOUT_FRAGMENTSEARCH = 31;

    private static final int LAYOUT_FRAGMENTSHAPES = 32;

    private static final int LAYOUT_FRAGMENTSOLIDCOLORS = 33;

    private static final int LAYOUT_FRAGMENTSTICKER2 = 34;

    private static final int LAYOUT_FRAGMENTSUBTEMPLATESDETAIL = 35;

    private static final int LAYOUT_FRAGMENTTEMPLATES = 36;

    private static final int LAYOUT_GALLERYITEM = 37;

    private static final int LAYOUT_GRADIENTITEM = 38;

    private static final int LAYOUT_ICONLAYOUT = 39;

    private static final int LAYOUT_ITEMBRANDS = 40;

    private static final int LAYOUT_ITEMCOLORSELECTOR = 41;

    private static final int LAYOUT_ITEMCOLORSLIST = 42;

    private static final int LAYOUT_ITEMVIEWCHUNKED = 43;

    private static final int LAYOUT_ITEMVIEWTEMPLATESMAIN = 44;

    private static final int LAYOUT_LAYOUTLAYERS = 45;

    private static final int LAYOUT_LAYOUTOVERLAYPROPERTIES = 46;

    private static final int LAYOUT_MENULEFTDRAWER = 47;

    private static final int LAYOUT_ROWITEMLANGUAGE = 48;

    private static final int LAYOUT_ROWITEMPREMIUMBANNER = 49;

    /**
     * Index 50 is the last one handled by the first dispatch method.
     */
    private static final int LAYOUT_SHADOWAREA = 50;

    /**
     * Index 51 starts the second block of the (index - 1) / 50 dispatch.
     */
    private static final int LAYOUT_SHAPESLAYOUT = 51;

    private static final int LAYOUT_TEMPLATESINGLEIMAGETEMPLATE = 52;

    private static final int LAYOUT_TEMPLATESITEMVIEW = 53;

    private static final int LAYOUT_TEXTSTYLEPORTION = 54;

    private static final int LAYOUT_VIEWLOGOCONTROLS = 55;

    /**
     * Index 56 is the highest in use, which matches the 56 entries in LAYOUT_INDEXES.
     */
    private static final int LAYOUT_YOUTUBETEMPLATESHOME = 56;

    /**
     * Builds the binding for a root view inflated from layoutId. Returns null when the layout is
     * not mapped here. Throws when the view has no tag, or when its tag does not match the layout.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // SparseIntArray.get returns 0 for a key it does not hold. Index 0 therefore means this
        // mapper does not handle the layout, which is why the real indices start at 1.
        int localizedLayoutId = LAYOUT_INDEXES.get(layoutId);
        if(localizedLayoutId > 0) {
            // Data-binding layouts carry their "layout/..._0" marker as the root's tag. A null tag
            // is rejected before dispatch, so the dispatch methods only ever see non-null tags.
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Indices go to the two dispatch methods in blocks of 50. (1 - 1) / 50 and (50 - 1) /
            // 50 are both 0, so indices 1 to 50 go to the first method. (51 - 1) / 50 and (56 - 1)
            // / 50 are both 1, so indices 51 to 56 go to the second. An index of 101 or more would
            // give 2, match no case, and fall through to return null. Layouts past that point need
            // another case here and another dispatch method.
            switch((localizedLayoutId - 1) / 50) {
                case 0: {
                    return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
                }
                case 1: {
                    return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
                }
            }
        }
        // Reached for unmapped layouts and for any index outside the two dispatch blocks.
        return null;
    }

    /**
     * Overload for layouts inflated into several root views. It checks only the first view's tag
     * and never builds a binding.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] view, int layoutId) {
        // Throws only when the array is non-empty, the layout is one this mapper maps, and the
        // first view has no tag. An empty or null array skips the check.
        if(view != null && view.length != 0 && LAYOUT_INDEXES.get(layoutId) > 0 && view[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        // Every path that does not throw returns null, including layouts this mapper handles.
        return null;
    }

    /**
     * Reverse lookup from a layout tag string to its layout resource id. Both a null tag and an
     * unknown tag give 0, the same "not handled" value used by LAYOUT_INDEXES.
     */
    @Override
    public final int getLayoutId(String tag) {
        if(tag == null) {
            return 0;
        }
        // Tags are looked up by exact string match. A tag that differs in case, or in its "_0"
        // suffix, is unknown.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Only id 0 has a name here. SparseArray.get returns null for any other id, and that null is
     * passed through to the caller.
     */
    @Override
    public final String convertBrIdToString(int localId) {
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    /**
     * Returns the other mappers to consult as well, so their layouts and ids are resolved
     * alongside this one's. The list is sized for its single entry.
     */
    @Override
    public final List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        // A new instance is created on every call. Nothing here caches it.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Id-to-name table for binding ids. It holds just one entry.
     */
    public static final class InnerBrLookup {
        public static final SparseArray<String> sKeys = new SparseArray<String>(1);

        static {
            // Id 0 is the only key, so any nonzero id resolves to null.
            sKeys.put(0, "_all");
        }
    }

    /**
     * Tag-to-layout-id table read by getLayoutId. Every key must equal, character for character,
     * the tag string compared in the matching switch case.
     */
    public static final class InnerLayoutIdLookup {
        /**
         * Sized for 56 entries, one per layout in LAYOUT_INDEXES.
         */
        public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(56);

        static {
            // Each call here names two layouts, each followed by its tag string. Adding a layout
            // means adding its tag here as well as to LAYOUT_INDEXES and a switch case.
            androidx.compose.ui.graphics.colorspace.a_2.o(R.layout.activity_camera, sKeys,
                    "layout/activity_camera_0", R.layout.activity_editor_screen, "layout/activity_editor_screen_0");
            androidx.compose.ui.graphics.colorspace.a_2.o(R.layout.activity_home_screen, sKeys,
                    "layout/activity_home_screen_0", R.layout.activity_language, "layout/activity_language_0");
            androidx.compose.ui.graphics.colorspace.a_2.o(R.layout.activity_premium_ad, sKeys,
                    "layout/activity_premium_ad_0", R.layout.activity_premium_no_ad, "layout/activity_premium_no_ad_0");
            androidx.compose.ui.graphics.colorspace.a_2.o(R.layout.activity_preview, sKeys,
                    "layout/activity_preview_0", R.layout.activity_splash, "layout/activity_splash_0");
            androidx.compose.ui.graphics.colorspace.a_2.o(R.layout.activity_term_of_use, sKeys,
                    "layout/activity_term_of_use_0", R.layout.align, "layout/align_0");
            androidx.compose.ui.graphics.colorspace.a_2.o(R.layout.backgrounds_item, sKeys,
                    "layout/backgrounds_item_0", R.layout.backgrounds_layout, "layout/backgrounds_layout_0");
            androidx.compose.ui.graphics.colorspace.a_2.o(R.layout.circular_ruler_view, sKeys,
                    "layout/circular_ruler_view_0", R.layout.content_home, "layout/content_home_0");
            androidx.compose.ui.graphics.colorspace.a_2.o(R.layout.countries_item, sKeys,
                    "layout/countries_item_0", R.layout.custom_create_popup, "layout/custom_create_popup_0");
            androidx.compose.ui.graphics.colorspace.a_2.o(R.layout.custom_home_item_tabs, sKeys,
                    "layout/custom_home_item_tabs_0", R.layout.custom_tab_layout, "layout/custom_tab_layout_0");
            androidx.compose.ui.graphics.colorspace.a_2.o(R.layout.dialog_hold_on_downloading, sKeys,
                    "layout/dialog_hold_on_downloading_0", R.layout.dialog_show_ad_premium,
                    "layout/dialog_show_ad_premium_0");
            androidx.compose.ui.graphics.colorspace.a_2.o(R.layout.dilog_tool_tip, sKeys,
                    "layout/dilog_tool_tip_0", R.layout.fragment_backgrounds, "layout/fragment_backgrounds_0");
            androidx.compose.ui.graphics.colorspace.a_2.o(R.layout.fragment_blank, sKeys,
                    "layout/fragment_blank_0", R.layout.fragment_custom, "layout/fragment_custom_0");
            androidx.compose.ui.graphics.colorspace.a_2.o(R.layout.fragment_download_logo_dialog, sKeys,
                    "layout/fragment_download_logo_dialog_0", R.layout.fragment_draft, "layout/fragment_draft_0");
            androidx.compose.ui.graphics.colorspace.a_2.o(R.layout.fragment_gallery, sKeys,
                    "layout/fragment_gallery_0", R.layout.fragment_gradients, "layout/fragment_gradients_0");
            androidx.compose.ui.graphics.colorspace.a_2.o(R.layout.fragment_layer, sKeys,
                    "layout/fragment_layer_0", R.layout.fragment_logos, "layout/fragment_logos_0");
            androidx.compose.ui.graphics.colorspace.a_2.o(R.layout.fragment_search, sKeys,
                    "layout/fragment_search_0", R.layout.fragment_shapes, "layout/fragment_shapes_0");
            androidx.compose.ui.graphics.colorspace.a_2.o(R.layout.fragment_solid_colors, sKeys,
                    "layout/fragment_solid_colors_0", R.layout.fragment_sticker2, "layout/fragment_sticker2_0");
            androidx.compose.ui.graphics.colorspace.a_2.o(R.layout.fragment_sub_templates_detail, sKeys,
                    "layout/fragment_sub_templates_detail_0", R.layout.fragment_templates,
                    "layout/fragment_templates_0");
            androidx.compose.ui.graphics.colorspace.a_2.o(R.layout.gallery_item, sKeys,
                    "layout/gallery_item_0", R.layout.gradient_item, "layout/gradient_item_0");
            androidx.compose.ui.graphics.colorspace.a_2.o(R.layout.icon_layout, sKeys,
                    "layout/icon_layout_0", R.layout.item_brands, "layout/item_brands_0");
            androidx.compose.ui.graphics.colorspace.a_2.o(R.layout.item_color_selector, sKeys,
                    "layout/item_color_selector_0", R.layout.item_colors_list, "layout/item_colors_list_0");
            androidx.compose.ui.graphics.colorspace.a_2.o(R.layout.item_view_chunked, sKeys,
                    "layout/item_view_chunked_0", R.layout.item_view_templates_main,
                    "layout/item_view_templates_main_0");
            androidx.compose.ui.graphics.colorspace.a_2.o(R.layout.layout_layers, sKeys,
                    "layout/layout_layers_0", R.layout.layout_overlay_properties,
                    "layout/layout_overlay_properties_0");
            androidx.compose.ui.graphics.colorspace.a_2.o(R.layout.menu_left_drawer, sKeys,
                    "layout/menu_left_drawer_0", R.layout.row_item_language, "layout/row_item_language_0");
            androidx.compose.ui.graphics.colorspace.a_2.o(R.layout.row_item_premium_banner, sKeys,
                    "layout/row_item_premium_banner_0", R.layout.shadow_area, "layout/shadow_area_0");
            androidx.compose.ui.graphics.colorspace.a_2.o(R.layout.shapes_layout, sKeys,
                    "layout/shapes_layout_0", R.layout.template_single_image_template,
                    "layout/template_single_image_template_0");
            androidx.compose.ui.graphics.colorspace.a_2.o(R.layout.templates_item_view, sKeys,
                    "layout/templates_item_view_0", R.layout.text_style_portion, "layout/text_style_portion_0");
            androidx.compose.ui.graphics.colorspace.a_2.o(R.layout.view_logo_controls, sKeys,
                    "layout/view_logo_controls_0", R.layout.youtube_templates_home,
                    "layout/youtube_templates_home_0");
        }
    }
}
