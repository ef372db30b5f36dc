/*
 * Card view inflated from layout_bonus_card that shows a number both as text and as an EAN-13
 * barcode bitmap. setActive switches the logo's activated state, the background drawable, the
 * frame's enabled state and the blocked label between two looks. setNumber draws the barcode into
 * ivBarcode, then sets the text and stores the number. Both backgrounds are built lazily by
 * CardBackgroundProvider on first use. Child views are looked up by id once and then cached.
 */
package app.navigation.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

import app.common.view.UiExtensions;

import ru.pelvonor.farmakopeika.R;

import unnamed.CardBackgroundProvider;

public final class SeldeNexView extends ConstraintLayout {

   /**
    * Starts empty and changes only in setNumber, after the barcode attempt.
    */
   public String number = "";

   /**
    * Built on first use by a CardBackgroundProvider given 1 for this value and 0 for the default
    * background.
    */
   public final Lazy backgroundDisabled;
   public final Lazy backgroundDefault;
   /**
    * Created on the first lookup; an id that isn't found is stored as null, so later calls search
    * for it again.
    */
   public HashMap<Integer, View> cachedViews;

   private final Drawable getBackgroundDefault() {
      return (Drawable) this.backgroundDefault.getValue();
   }

   private final Drawable getBackgroundDisabled() {
      return (Drawable) this.backgroundDisabled.getValue();
   }

   public SeldeNexView(Context context) {
      super(context);
      Intrinsics.checkNotNullParameter(context, "context");
      // The card layout is inflated into this view first, so the cached lookups below can find its
      // children.
      ViewGroup.inflate(getContext(), R.layout.layout_bonus_card, this);
      this.backgroundDisabled = kotlin.LazyKt.lazy(new CardBackgroundProvider(1, this));
      this.backgroundDefault = kotlin.LazyKt.lazy(new CardBackgroundProvider(0, this));
   }

   public final void setActive(boolean flag) {
      if (flag) {
         ImageView imageView = (ImageView) _$_findCachedViewById(R.id.ivCardLogo);
         Intrinsics.checkNotNullExpressionValue(imageView, "ivCardLogo");
         imageView.setActivated(true);
         ((ShapeableImageView) _$_findCachedViewById(R.id.sivCardBackground)).setImageDrawable(getBackgroundDefault());
         ConstraintLayout constraintLayout = (ConstraintLayout) _$_findCachedViewById(R.id.layoutCardFrame);
         Intrinsics.checkNotNullExpressionValue(constraintLayout, "layoutCardFrame");
         constraintLayout.setEnabled(true);
         TextView textView = (TextView) _$_findCachedViewById(R.id.tvCardIsBlocked);
         Intrinsics.checkNotNullExpressionValue(textView, "tvCardIsBlocked");
         UiExtensions.hide(textView);
         invalidate();
         return;
      }
      // The inactive branch mirrors the active one: logo deactivated, disabled background, frame
      // disabled and blocked label shown.
      ImageView imageView2 = (ImageView) _$_findCachedViewById(R.id.ivCardLogo);
      Intrinsics.checkNotNullExpressionValue(imageView2, "ivCardLogo");
      imageView2.setActivated(false);
      ((ShapeableImageView) _$_findCachedViewById(R.id.sivCardBackground)).setImageDrawable(getBackgroundDisabled());
      ConstraintLayout constraintLayout2 = (ConstraintLayout) _$_findCachedViewById(R.id.layoutCardFrame);
      Intrinsics.checkNotNullExpressionValue(constraintLayout2, "layoutCardFrame");
      constraintLayout2.setEnabled(false);
      TextView textView2 = (TextView) _$_findCachedViewById(R.id.tvCardIsBlocked);
      Intrinsics.checkNotNullExpressionValue(textView2, "tvCardIsBlocked");
      UiExtensions.show(textView2);
      invalidate();
   }

   public final String getNumber() {
      return this.number;
   }

   public final void setNumber(String str) {
      int color;
      Intrinsics.checkNotNullParameter(str, "value");
      MultiFormatWriter barcodeWriter = new MultiFormatWriter();
      try {
         // A 1000 by 200 target is requested; the returned matrix's own width and height then size
         // the pixel array and the bitmap.
         BitMatrix bitMatrix = barcodeWriter.encode(str, BarcodeFormat.EAN_13, 1000, 200);
         int i = bitMatrix.getWidth();
         int i2 = bitMatrix.getHeight();
         int[] iArr = new int[(i * i2)];
         for (int i4 = 0; i4 < i2; i4++) {
            // Pixels are stored row by row: (x, y) lands at y * width + x, so x 3 in row 2 of a
            // 1000-wide matrix is index 2003.
            int i5 = i4 * i;
            for (int i6 = 0; i6 < i; i6++) {
               // black for set modules, white otherwise
               if (bitMatrix.get(i6, i4)) {
                  color = Color.BLACK;
               } else {
                  color = Color.WHITE;
               }
               iArr[i5 + i6] = color;
            }
         }
         Bitmap bitmap = Bitmap.createBitmap(i, i2, Bitmap.Config.ARGB_8888);
         // The stride equals the width, so the rows are copied back to back with no padding.
         bitmap.setPixels(iArr, 0, i, 0, 0, i, i2);
         ((ImageView) _$_findCachedViewById(R.id.ivBarcode)).setImageBitmap(bitmap);
      } catch (WriterException | IllegalArgumentException e) {
         // On a WriterException or a number EAN-13 can't take, the previous barcode image stays,
         // but the text and number below still update.
         e.printStackTrace();
      }
      TextView textView = (TextView) _$_findCachedViewById(R.id.tvCardNumber);
      Intrinsics.checkNotNullExpressionValue(textView, "tvCardNumber");
      textView.setText(str);
      this.number = str;
   }

   /**
    * Returns null when the id isn't in the inflated layout; callers that null-check the result
    * then throw.
    */
   public View _$_findCachedViewById(int i) {
      if (this.cachedViews == null) {
         this.cachedViews = new HashMap<>();
      }
      View view = (View) this.cachedViews.get(Integer.valueOf(i));
      if (view == null) {
         view = findViewById(i);
         this.cachedViews.put(Integer.valueOf(i), view);
      }
      return view;
   }
}
