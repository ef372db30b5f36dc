/*
 * Holds typed references to every view of the product card layout, so screens read them as fields
 * instead of looking each one up. inflate builds the layout from R.layout.fragment_good_card and
 * hands its root to bind. bind finds each view by id, wraps the search row and the error block in
 * LayoutSearchBinding and LayoutErrorBinding, and only then calls the private constructor. Any
 * absent view makes bind throw, so every field of a binding that exists is non-null. The fields
 * are final and set once, which keeps the object tied to a single inflated view tree.
 */
package ru.pelvonor.farmakopeika.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ru.pelvonor.farmakopeika.R;
import ru.pelvonor.farmakopeika.ui.common.view.DottedProgress;
import ru.pelvonor.farmakopeika.ui.common.view.TriangleView;

/**
 * View binding of res/layout/fragment_good_card.xml (the product card), written by hand in the
 * form the view binding generator gives (this build generates no view bindings).
 */
public final class FragmentGoodCardBinding {
    /**
     * The layout's outermost view, returned by getRoot; bind fills it by casting the view it is
     * given to FrameLayout.
     */
    private final FrameLayout rootView;
    /**
     * Binding of the included search row, built by LayoutSearchBinding.bind from the view with id
     * layoutSearch. Its children are reached as layoutSearch.searchView and
     * layoutSearch.btnScanBarcode.
     */
    public final LayoutSearchBinding layoutSearch;
    /**
     * Each public view field from here on holds the view whose id has the same name. bind sets it,
     * and none is ever null in a constructed binding.
     */
    public final LinearLayout llContent;
    public final TextView tvProductPath;
    public final ImageView ivProduct;
    public final ImageView ivDiscount;
    public final ImageView ivPromotion;
    /**
     * Declared as the app's TriangleView, not ImageView. The assignment in bind therefore throws a
     * ClassCastException if the layout puts another view type under this id.
     */
    public final TriangleView ivFavorites;
    public final ImageView ivBelbeTecAdvertisement;
    public final LinearLayout linearNPlusOneIconContainerCard;
    public final TextView tvProductName;
    public final TextView tvIsRx;
    public final TextView tvPriceFrom;
    public final TextView tvPrice;
    public final TextView tvRubles;
    public final TextView tvPriceBeforeFrom;
    public final TextView tvDelivery;
    public final TextView tvCountPharmacy;
    public final TextView tvAvailabilityPharmacy;
    public final LinearLayout groupCount;
    public final Button btnMinus;
    public final EditText etCountBasket;
    public final Button btnPlus;
    public final Button btnInBasket;
    public final Button btnAnalog;
    public final LinearLayout groupGift;
    public final ImageView ivGift;
    public final TextView tvGiftName;
    public final TextView tvGiftPrice;
    public final Button btnInBasketWithGift;
    public final LinearLayout linearNPlusOneContainer;
    public final LinearLayout linearSetProductContainer;
    public final TextView tvDescriptionProduct;
    public final LinearLayout groupManufacturer;
    public final TextView tvNameManufacturer;
    public final LinearLayout groupCountry;
    public final TextView tvNameCountry;
    public final LinearLayout groupFormReleasing;
    public final TextView tvFormReleasing;
    public final LinearLayout groupPackaging;
    public final TextView tvCountPackage;
    public final TextView tvSale;
    /**
     * A RecyclerView shows nothing until a caller gives it an adapter, and a layout manager unless
     * the layout declares one.
     */
    public final RecyclerView rvSale;
    public final DottedProgress progressBar;
    /**
     * Binding of the included error block, built by LayoutErrorBinding.bind, so its retry button
     * and message are reached through layoutError.
     */
    public final LayoutErrorBinding layoutError;

    /**
     * Private, so a binding can only come from inflate or bind, and both check every view first.
     * The arguments follow the order of the field list; swapping two of the same type would still
     * compile but would wire the wrong views.
     */
    private FragmentGoodCardBinding(FrameLayout rootView, LayoutSearchBinding layoutSearch, LinearLayout llContent, TextView tvProductPath, ImageView ivProduct, ImageView ivDiscount, ImageView ivPromotion, TriangleView ivFavorites, ImageView ivBelbeTecAdvertisement, LinearLayout linearNPlusOneIconContainerCard, TextView tvProductName, TextView tvIsRx, TextView tvPriceFrom, TextView tvPrice, TextView tvRubles, TextView tvPriceBeforeFrom, TextView tvDelivery, TextView tvCountPharmacy, TextView tvAvailabilityPharmacy, LinearLayout groupCount, Button btnMinus, EditText etCountBasket, Button btnPlus, Button btnInBasket, Button btnAnalog, LinearLayout groupGift, ImageView ivGift, TextView tvGiftName, TextView tvGiftPrice, Button btnInBasketWithGift, LinearLayout linearNPlusOneContainer, LinearLayout linearSetProductContainer, TextView tvDescriptionProduct, LinearLayout groupManufacturer, TextView tvNameManufacturer, LinearLayout groupCountry, TextView tvNameCountry, LinearLayout groupFormReleasing, TextView tvFormReleasing, LinearLayout groupPackaging, TextView tvCountPackage, TextView tvSale, RecyclerView rvSale, DottedProgress progressBar, LayoutErrorBinding layoutError) {
        this.rootView = rootView;
        this.layoutSearch = layoutSearch;
        this.llContent = llContent;
        this.tvProductPath = tvProductPath;
        this.ivProduct = ivProduct;
        this.ivDiscount = ivDiscount;
        this.ivPromotion = ivPromotion;
        this.ivFavorites = ivFavorites;
        this.ivBelbeTecAdvertisement = ivBelbeTecAdvertisement;
        this.linearNPlusOneIconContainerCard = linearNPlusOneIconContainerCard;
        this.tvProductName = tvProductName;
        this.tvIsRx = tvIsRx;
        this.tvPriceFrom = tvPriceFrom;
        this.tvPrice = tvPrice;
        this.tvRubles = tvRubles;
        this.tvPriceBeforeFrom = tvPriceBeforeFrom;
        this.tvDelivery = tvDelivery;
        this.tvCountPharmacy = tvCountPharmacy;
        this.tvAvailabilityPharmacy = tvAvailabilityPharmacy;
        this.groupCount = groupCount;
        this.btnMinus = btnMinus;
        this.etCountBasket = etCountBasket;
        this.btnPlus = btnPlus;
        this.btnInBasket = btnInBasket;
        this.btnAnalog = btnAnalog;
        this.groupGift = groupGift;
        this.ivGift = ivGift;
        this.tvGiftName = tvGiftName;
        this.tvGiftPrice = tvGiftPrice;
        this.btnInBasketWithGift = btnInBasketWithGift;
        this.linearNPlusOneContainer = linearNPlusOneContainer;
        this.linearSetProductContainer = linearSetProductContainer;
        this.tvDescriptionProduct = tvDescriptionProduct;
        this.groupManufacturer = groupManufacturer;
        this.tvNameManufacturer = tvNameManufacturer;
        this.groupCountry = groupCountry;
        this.tvNameCountry = tvNameCountry;
        this.groupFormReleasing = groupFormReleasing;
        this.tvFormReleasing = tvFormReleasing;
        this.groupPackaging = groupPackaging;
        this.tvCountPackage = tvCountPackage;
        this.tvSale = tvSale;
        this.rvSale = rvSale;
        this.progressBar = progressBar;
        this.layoutError = layoutError;
    }

    /**
     * The view to place on screen; every other field refers to a view inside it.
     */
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching, so the root gets no layout params from a
     * parent until it is added somewhere.
     */
    public static FragmentGoodCardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false. With true and a null parent, the
     * addView call throws a NullPointerException.
     */
    public static FragmentGoodCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, inflate returns the layout's own root rather than parent, and
        // bind needs that root. parent still supplies the layout params.
        View root = inflater.inflate(R.layout.fragment_good_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs on the fresh root whether or not it was attached. If a view is missing it
        // throws, and by then the root may already sit in parent.
        return bind(root);
    }

    /**
     * Works on any view whose subtree holds the card's ids, not only one from inflate.
     * findViewById searches the view itself and all its descendants and returns the first match
     * for each id.
     */
    public static FragmentGoodCardBinding bind(View rootView) {
        // Always holds the id of the lookup in progress, so after a break it names the view that
        // was missing.
        int id;
        // The labeled block lets each failed lookup jump with break missingId to the single throw
        // after the block. Only a full run reaches the return inside it.
        missingId: {
            id = R.id.layoutSearch;
            // Fetched as a plain View, since only its children are bound; the nested bind takes
            // over from here.
            View layoutSearchView = rootView.findViewById(id);
            if (layoutSearchView == null) {
                break missingId;
            }
            // May throw on its own if the search row lacks searchView or btnScanBarcode, or throw
            // a ClassCastException if the row's root is not a LinearLayout. The card's lookups
            // after this one then never run.
            LayoutSearchBinding layoutSearch = LayoutSearchBinding.bind(layoutSearchView);
            id = R.id.llContent;
            LinearLayout llContent = rootView.findViewById(id);
            if (llContent == null) {
                break missingId;
            }
            id = R.id.tvProductPath;
            TextView tvProductPath = rootView.findViewById(id);
            if (tvProductPath == null) {
                break missingId;
            }
            id = R.id.ivProduct;
            ImageView ivProduct = rootView.findViewById(id);
            if (ivProduct == null) {
                break missingId;
            }
            id = R.id.ivDiscount;
            ImageView ivDiscount = rootView.findViewById(id);
            if (ivDiscount == null) {
                break missingId;
            }
            id = R.id.ivPromotion;
            ImageView ivPromotion = rootView.findViewById(id);
            if (ivPromotion == null) {
                break missingId;
            }
            id = R.id.ivFavorites;
            TriangleView ivFavorites = rootView.findViewById(id);
            if (ivFavorites == null) {
                break missingId;
            }
            id = R.id.ivBelbeTecAdvertisement;
            ImageView ivBelbeTecAdvertisement = rootView.findViewById(id);
            if (ivBelbeTecAdvertisement == null) {
                break missingId;
            }
            id = R.id.linearNPlusOneIconContainerCard;
            LinearLayout linearNPlusOneIconContainerCard = rootView.findViewById(id);
            if (linearNPlusOneIconContainerCard == null) {
                break missingId;
            }
            id = R.id.tvProductName;
            TextView tvProductName = rootView.findViewById(id);
            if (tvProductName == null) {
                break missingId;
            }
            id = R.id.tvIsRx;
            TextView tvIsRx = rootView.findViewById(id);
            if (tvIsRx == null) {
                break missingId;
            }
            id = R.id.tvPriceFrom;
            TextView tvPriceFrom = rootView.findViewById(id);
            if (tvPriceFrom == null) {
                break missingId;
            }
            id = R.id.tvPrice;
            TextView tvPrice = rootView.findViewById(id);
            if (tvPrice == null) {
                break missingId;
            }
            id = R.id.tvRubles;
            TextView tvRubles = rootView.findViewById(id);
            if (tvRubles == null) {
                break missingId;
            }
            id = R.id.tvPriceBeforeFrom;
            TextView tvPriceBeforeFrom = rootView.findViewById(id);
            if (tvPriceBeforeFrom == null) {
                break missingId;
            }
            id = R.id.tvDelivery;
            TextView tvDelivery = rootView.findViewById(id);
            if (tvDelivery == null) {
                break missingId;
            }
            id = R.id.tvCountPharmacy;
            TextView tvCountPharmacy = rootView.findViewById(id);
            if (tvCountPharmacy == null) {
                break missingId;
            }
            id = R.id.tvAvailabilityPharmacy;
            TextView tvAvailabilityPharmacy = rootView.findViewById(id);
            if (tvAvailabilityPharmacy == null) {
                break missingId;
            }
            id = R.id.groupCount;
            LinearLayout groupCount = rootView.findViewById(id);
            if (groupCount == null) {
                break missingId;
            }
            id = R.id.btnMinus;
            Button btnMinus = rootView.findViewById(id);
            if (btnMinus == null) {
                break missingId;
            }
            id = R.id.etCountBasket;
            EditText etCountBasket = rootView.findViewById(id);
            if (etCountBasket == null) {
                break missingId;
            }
            id = R.id.btnPlus;
            Button btnPlus = rootView.findViewById(id);
            if (btnPlus == null) {
                break missingId;
            }
            id = R.id.btnInBasket;
            Button btnInBasket = rootView.findViewById(id);
            if (btnInBasket == null) {
                break missingId;
            }
            id = R.id.btnAnalog;
            Button btnAnalog = rootView.findViewById(id);
            if (btnAnalog == null) {
                break missingId;
            }
            id = R.id.groupGift;
            LinearLayout groupGift = rootView.findViewById(id);
            if (groupGift == null) {
                break missingId;
            }
            id = R.id.ivGift;
            ImageView ivGift = rootView.findViewById(id);
            if (ivGift == null) {
                break missingId;
            }
            id = R.id.tvGiftName;
            TextView tvGiftName = rootView.findViewById(id);
            if (tvGiftName == null) {
                break missingId;
            }
            id = R.id.tvGiftPrice;
            TextView tvGiftPrice = rootView.findViewById(id);
            if (tvGiftPrice == null) {
                break missingId;
            }
            id = R.id.btnInBasketWithGift;
            Button btnInBasketWithGift = rootView.findViewById(id);
            if (btnInBasketWithGift == null) {
                break missingId;
            }
            id = R.id.linearNPlusOneContainer;
            LinearLayout linearNPlusOneContainer = rootView.findViewById(id);
            if (linearNPlusOneContainer == null) {
                break missingId;
            }
            id = R.id.linearSetProductContainer;
            LinearLayout linearSetProductContainer = rootView.findViewById(id);
            if (linearSetProductContainer == null) {
                break missingId;
            }
            id = R.id.tvDescriptionProduct;
            TextView tvDescriptionProduct = rootView.findViewById(id);
            if (tvDescriptionProduct == null) {
                break missingId;
            }
            id = R.id.groupManufacturer;
            LinearLayout groupManufacturer = rootView.findViewById(id);
            if (groupManufacturer == null) {
                break missingId;
            }
            id = R.id.tvNameManufacturer;
            TextView tvNameManufacturer = rootView.findViewById(id);
            if (tvNameManufacturer == null) {
                break missingId;
            }
            id = R.id.groupCountry;
            LinearLayout groupCountry = rootView.findViewById(id);
            if (groupCountry == null) {
                break missingId;
            }
            id = R.id.tvNameCountry;
            TextView tvNameCountry = rootView.findViewById(id);
            if (tvNameCountry == null) {
                break missingId;
            }
            id = R.id.groupFormReleasing;
            LinearLayout groupFormReleasing = rootView.findViewById(id);
            if (groupFormReleasing == null) {
                break missingId;
            }
            id = R.id.tvFormReleasing;
            TextView tvFormReleasing = rootView.findViewById(id);
            if (tvFormReleasing == null) {
                break missingId;
            }
            id = R.id.groupPackaging;
            LinearLayout groupPackaging = rootView.findViewById(id);
            if (groupPackaging == null) {
                break missingId;
            }
            id = R.id.tvCountPackage;
            TextView tvCountPackage = rootView.findViewById(id);
            if (tvCountPackage == null) {
                break missingId;
            }
            id = R.id.tvSale;
            TextView tvSale = rootView.findViewById(id);
            if (tvSale == null) {
                break missingId;
            }
            id = R.id.rvSale;
            RecyclerView rvSale = rootView.findViewById(id);
            if (rvSale == null) {
                break missingId;
            }
            id = R.id.progressBar;
            DottedProgress progressBar = rootView.findViewById(id);
            if (progressBar == null) {
                break missingId;
            }
            id = R.id.layoutError;
            // Like layoutSearch, fetched as a View and handed to LayoutErrorBinding.bind below,
            // which checks its own children.
            View layoutErrorView = rootView.findViewById(id);
            if (layoutErrorView == null) {
                break missingId;
            }
            // Throws if btnRepeat or tvMessage is absent, or if the block's root is not a
            // LinearLayout.
            LayoutErrorBinding layoutError = LayoutErrorBinding.bind(layoutErrorView);
            // Reached only when all lookups succeeded. The cast throws a ClassCastException if
            // rootView is not a FrameLayout, for example when bind is given the root of another
            // layout that reuses these ids.
            return new FragmentGoodCardBinding((FrameLayout) rootView, layoutSearch, llContent, tvProductPath, ivProduct, ivDiscount, ivPromotion, ivFavorites, ivBelbeTecAdvertisement, linearNPlusOneIconContainerCard, tvProductName, tvIsRx, tvPriceFrom, tvPrice, tvRubles, tvPriceBeforeFrom, tvDelivery, tvCountPharmacy, tvAvailabilityPharmacy, groupCount, btnMinus, etCountBasket, btnPlus, btnInBasket, btnAnalog, groupGift, ivGift, tvGiftName, tvGiftPrice, btnInBasketWithGift, linearNPlusOneContainer, linearSetProductContainer, tvDescriptionProduct, groupManufacturer, tvNameManufacturer, groupCountry, tvNameCountry, groupFormReleasing, tvFormReleasing, groupPackaging, tvCountPackage, tvSale, rvSale, progressBar, layoutError);
        }
        // Turns the numeric id into its full resource name, so the message names the view rather
        // than a number. If the price view is the first one missing, the name ends in :id/tvPrice.
        String missingId = rootView.getResources().getResourceName(id);
        // Only the first missing view is reported; once it is restored, the next run may stop at a
        // later one.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
