/*
 * Resolves Android data binding objects from inflated views and layout tags. getDataBinder turns a
 * layout resource id into a small index through LAYOUT_INDEXES and requires the view to carry a
 * tag. It then routes the index in blocks of 50 to one of two switch methods, which compare the
 * tag with the expected "layout/<name>_0" string and construct the matching binding class.
 * getLayoutId goes the other way, from a tag string to a layout id through InnerLayoutIdLookup,
 * and convertBrIdToString reads names from InnerBrLookup. The static tables are filled in static
 * initializers when their class is initialized, before any lookup can read them.
 */
package com.dorlavia.logomaker;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.dorlavia.logomaker.databinding.ActivityHomeScreenBindingImpl;
import com.dorlavia.logomaker.databinding.ActivityPremiumMainBinding;
import com.dorlavia.logomaker.databinding.ContentHomeBindingImpl;
import com.dorlavia.logomaker.databinding.FragmentDraftBindingImpl;
import com.dorlavia.logomaker.databinding.FragmentGalleryBindingImpl;
import com.dorlavia.logomaker.databinding.FragmentDownloadLogoDialogBindingImpl;
import com.dorlavia.logomaker.databinding.FragmentBackgroundsBindingImpl;
import com.dorlavia.logomaker.databinding.FragmentGradientsBindingImpl;
import com.dorlavia.logomaker.databinding.FragmentLogosBindingImpl;
import com.dorlavia.logomaker.databinding.FragmentSolidColorsBindingImpl;
import com.dorlavia.logomaker.databinding.FragmentTemplatesBindingImpl;
import com.dorlavia.logomaker.databinding.GalleryItemBindingImpl;
import com.dorlavia.logomaker.databinding.GradientItemBindingImpl;
import com.dorlavia.logomaker.databinding.ItemColorsListBindingImpl;

/**
 * Has no instance fields; every lookup goes through the static tables, so separate instances
 * behave identically.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Maps each layout resource id to a dense index from 1 to 57 that the switch statements use.
     * Every index must equal the matching LAYOUT_ constant and must have a case in one of the two
     * dispatch methods. A mapped index with no case makes getDataBinder return null without any
     * error.
     */
    public static final SparseIntArray LAYOUT_INDEXES = new SparseIntArray(56);

    static {
        // Each put keys a generated R.layout id to a literal index, and only these 14 layouts get
        // one. SparseIntArray.get yields 0 for any other key, which getDataBinder treats as
        // unmapped. The literals must match the LAYOUT_ constants used as case labels, since
        // nothing ties the two together at compile time.
        SparseIntArray sparseIntArray = LAYOUT_INDEXES;
        sparseIntArray.put(R.layout.activity_home_screen, 3);
        sparseIntArray.put(R.layout.content_home, 14);
        sparseIntArray.put(R.layout.fragment_draft, 26);
        sparseIntArray.put(R.layout.fragment_gallery, 27);
        sparseIntArray.put(R.layout.fragment_download_logo_dialog, 25);
        sparseIntArray.put(R.layout.fragment_backgrounds, 22);
        sparseIntArray.put(R.layout.fragment_gradients, 28);
        sparseIntArray.put(R.layout.fragment_logos, 30);
        sparseIntArray.put(R.layout.fragment_solid_colors, 33);
        sparseIntArray.put(R.layout.fragment_templates, 36);
        sparseIntArray.put(R.layout.gallery_item, 37);
        sparseIntArray.put(R.layout.gradient_item, 38);
        sparseIntArray.put(R.layout.item_colors_list, 42);
        sparseIntArray.put(R.layout.activity_premium_main, 57);
    }

    /**
     * Handles indices 1 to 50 for getDataBinder. For a known index, the view tag must equal the
     * exact "layout/<name>_0" string, and then a new binding is built over the view. Any other tag
     * throws IllegalArgumentException naming the tag received. Calling equals on the literal keeps
     * a null tag from causing a NullPointerException here.
     */
    private ViewDataBinding internalGetViewDataBinding0(DataBindingComponent dataBindingComponent,
                                                        View view, int i, Object tag) {
        switch (i) {
            case LAYOUT_ACTIVITYHOMESCREEN: {
                // For LAYOUT_ACTIVITYHOMESCREEN (3), the view must carry exactly
                // "layout/activity_home_screen_0". InnerLayoutIdLookup maps that same string back
                // to R.layout.activity_home_screen, so both directions agree on one tag per
                // layout.
                if ("layout/activity_home_screen_0".equals(tag)) {
                    return new ActivityHomeScreenBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_home_screen is invalid. Received: " + tag);
            }
            case LAYOUT_CONTENTHOME: {
                if ("layout/content_home_0".equals(tag)) {
                    return new ContentHomeBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for content_home is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTDRAFT: {
                if ("layout/fragment_draft_0".equals(tag)) {
                    return new FragmentDraftBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_draft is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTGALLERY: {
                if ("layout/fragment_gallery_0".equals(tag)) {
                    return new FragmentGalleryBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_gallery is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTDOWNLOADLOGODIALOG: {
                if ("layout/fragment_download_logo_dialog_0".equals(tag)) {
                    return new FragmentDownloadLogoDialogBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_download_logo_dialog is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTBACKGROUNDS: {
                if ("layout/fragment_backgrounds_0".equals(tag)) {
                    return new FragmentBackgroundsBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_backgrounds is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTGRADIENTS: {
                if ("layout/fragment_gradients_0".equals(tag)) {
                    return new FragmentGradientsBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_gradients is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTLOGOS: {
                if ("layout/fragment_logos_0".equals(tag)) {
                    return new FragmentLogosBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_logos is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTSOLIDCOLORS: {
                if ("layout/fragment_solid_colors_0".equals(tag)) {
                    return new FragmentSolidColorsBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_solid_colors is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTTEMPLATES: {
                if ("layout/fragment_templates_0".equals(tag)) {
                    return new FragmentTemplatesBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_templates is invalid. Received: " + tag);
            }
            case LAYOUT_GALLERYITEM: {
                if ("layout/gallery_item_0".equals(tag)) {
                    return new GalleryItemBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for gallery_item is invalid. Received: " + tag);
            }
            case LAYOUT_GRADIENTITEM: {
                if ("layout/gradient_item_0".equals(tag)) {
                    return new GradientItemBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for gradient_item is invalid. Received: " + tag);
            }
            case LAYOUT_ITEMCOLORSLIST: {
                if ("layout/item_colors_list_0".equals(tag)) {
                    return new ItemColorsListBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_colors_list is invalid. Received: " + tag);
            }
        }
        // Reached for an index from 1 to 50 that has no case, such as 1; the caller then gets null
        // instead of an exception.
        return null;
    }

    /**
     * Handles indices 51 to 57. It follows the same tag-check and setup steps as the first
     * dispatch method.
     */
    private ViewDataBinding internalGetViewDataBinding1(DataBindingComponent dataBindingComponent,
                                                        View view, int i, Object tag) {
        switch (i) {
            // Index 57 reaches this method because (57 - 1) / 50 is 1.
            case LAYOUT_ACTIVITYPREMIUMMAIN: {
                if ("layout/activity_premium_main_0".equals(tag)) {
                    // Unlike the other cases, this constructs ActivityPremiumMainBinding itself
                    // rather than an Impl class, so that class needs a constructor taking the
                    // component and the view that is visible from this package.
                    return new ActivityPremiumMainBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_premium_main is invalid. Received: " + tag);
            }
        }
        // Any other index in this block, 51 to 56, returns null.
        return null;
    }

    /**
     * Index values for the switch cases, numbered 1 to 57 in one sequence. A layout's constant
     * must equal the literal it gets in LAYOUT_INDEXES, and its value picks the dispatch method
     * through (value - 1) / 50.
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

    private static final int LAYOUT_SHADOWAREA = 50;

    private static final int LAYOUT_SHAPESLAYOUT = 51;

    private static final int LAYOUT_TEMPLATESINGLEIMAGETEMPLATE = 52;

    private static final int LAYOUT_TEMPLATESITEMVIEW = 53;

    private static final int LAYOUT_TEXTSTYLEPORTION = 54;

    private static final int LAYOUT_VIEWLOGOCONTROLS = 55;

    private static final int LAYOUT_YOUTUBETEMPLATESHOME = 56;

    /**
     * Comes after LAYOUT_YOUTUBETEMPLATESHOME (56). Its value 57 gives (57 - 1) / 50 = 1, so
     * internalGetViewDataBinding1 handles it.
     */
    private static final int LAYOUT_ACTIVITYPREMIUMMAIN = 57;

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // An unmapped layout id yields 0 from SparseIntArray.get, so the check below returns null
        // without reading the tag. Example: R.layout.fragment_logos gives 30, and (30 - 1) / 50 is
        // 0. The first dispatch method then builds FragmentLogosBindingImpl if the tag is
        // "layout/fragment_logos_0".
        int localizedLayoutId = LAYOUT_INDEXES.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // A mapped layout whose view has no tag fails here with RuntimeException before
            // dispatch, so the dispatch methods only see a non-null tag on this path.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Indices go to the two dispatch methods in blocks of 50. (1 - 1) / 50 and (50 - 1) /
            // 50 are both 0, so indices 1 to 50 go to the first method. (51 - 1) / 50 and (56 - 1)
            // / 50 are both 1, so indices 51 to 57 go to the second. An index of 101 or more would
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
        // Returned for unmapped layout ids and for an index whose block or case has no match.
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] view, int layoutId) {
        // Checks only the first view's tag, and only when the array is non-null and non-empty and
        // the layout id is mapped; a missing tag then throws. In every other case, including a
        // tagged first view, it returns null and builds no binding.
        if(view != null && view.length != 0 && LAYOUT_INDEXES.get(layoutId) > 0 && view[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public final int getLayoutId(String tag) {
        // A null tag returns 0 directly, the same value an unknown tag gets, so callers read 0 as
        // no matching layout.
        if(tag == null) {
            return 0;
        }
        // Tags are the same "layout/<name>_0" strings the dispatch methods test. A missing key
        // gives a null Integer, which is mapped to 0 rather than unboxed, so no
        // NullPointerException arises.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public final String convertBrIdToString(int localId) {
        // InnerBrLookup holds only id 0, so 0 returns "_all" and every other id returns null from
        // SparseArray.get.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // Returns a single dependency, the base adapters mapper from the data binding library,
        // built fresh on each call.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Maps binding variable ids to their names for convertBrIdToString. It holds just the entry
     * for id 0.
     */
    public static final class InnerBrLookup {
        public static final SparseArray<String> sKeys = new SparseArray<String>(1);

        static {
            sKeys.put(0, "_all");
        }
    }

    /**
     * Reverse table for getLayoutId, from a tag string to its R.layout id. Its keys must stay
     * identical to the strings in the dispatch methods, and its values to the keys of
     * LAYOUT_INDEXES, so that a tag leads back to the same binding.
     */
    public static final class InnerLayoutIdLookup {
        public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(56);

        static {
            // Trace: "layout/gallery_item_0" maps to R.layout.gallery_item, which LAYOUT_INDEXES
            // turns into 37. Then (37 - 1) / 50 = 0 sends it to the first dispatch method's
            // LAYOUT_GALLERYITEM case.
            sKeys.put("layout/activity_home_screen_0", R.layout.activity_home_screen);
            sKeys.put("layout/content_home_0", R.layout.content_home);
            sKeys.put("layout/fragment_draft_0", R.layout.fragment_draft);
            sKeys.put("layout/fragment_gallery_0", R.layout.fragment_gallery);
            sKeys.put("layout/fragment_download_logo_dialog_0", R.layout.fragment_download_logo_dialog);
            sKeys.put("layout/fragment_backgrounds_0", R.layout.fragment_backgrounds);
            sKeys.put("layout/fragment_gradients_0", R.layout.fragment_gradients);
            sKeys.put("layout/fragment_logos_0", R.layout.fragment_logos);
            sKeys.put("layout/fragment_solid_colors_0", R.layout.fragment_solid_colors);
            sKeys.put("layout/fragment_templates_0", R.layout.fragment_templates);
            sKeys.put("layout/gallery_item_0", R.layout.gallery_item);
            sKeys.put("layout/gradient_item_0", R.layout.gradient_item);
            sKeys.put("layout/item_colors_list_0", R.layout.item_colors_list);
            // activity_premium_main is the one entry whose index, 57, lies in the second block of
            // 50.
            sKeys.put("layout/activity_premium_main_0", R.layout.activity_premium_main);
        }
    }
}
