/*
 * Renders one of three pin drawables into a bitmap once, at construction, and returns that same
 * bitmap every time an image is requested. The color enum picks the drawable, and renderBitmap
 * scales it before drawing.
 */
package app.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.yandex.runtime.image.ImageProvider;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

import java.util.UUID;

import androidx.core.content.ContextCompat;
import ru.pelvonor.farmakopeika.R;

public final class PlacemarkImageProvider extends ImageProvider {
    public final Bitmap bitmap;
    public final Context context;

    public enum PlacemarkColor {
        WHITE,
        RED,
        GREY
    }

    public PlacemarkImageProvider(Context context, PlacemarkColor placeMarkColor) {
        Bitmap bitmap;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(placeMarkColor, "placeMarkColor");
        this.context = context;
        // Branches on the constant's declaration order: WHITE, RED and GREY map to the plain, red
        // and grey pin drawables.
        int ordinal = placeMarkColor.ordinal();
        if (ordinal == 0) {
            bitmap = renderBitmap(R.drawable.ic_pin_vector);
        } else if (ordinal == 1) {
            bitmap = renderBitmap(R.drawable.ic_red_pin);
        } else if (ordinal == 2) {
            bitmap = renderBitmap(R.drawable.ic_grey_pin);
        } else {
            // Only reached for an ordinal outside 0 to 2, which none of the three constants has.
            throw new NoWhenBranchMatchedException();
        }
        this.bitmap = bitmap;
    }

    @Override
    public String getId() {
        // Gives a new random id on every call, even on the same instance.
        String uuid = UUID.randomUUID().toString();
        Intrinsics.checkNotNullExpressionValue(uuid, "UUID.randomUUID().toString()");
        return uuid;
    }

    @Override
    public Bitmap getImage() {
        return this.bitmap;
    }

    // Draws the drawable at 1.3 times its intrinsic size; an empty bitmap when it is missing
    public final Bitmap renderBitmap(int res) {
        Context context = this.context;
        Drawable icon = ContextCompat.getDrawable(context, res);
        if (icon != null) {
            // Sizes are truncated after scaling: a 24 by 24 drawable gives a 31 by 31 bitmap,
            // because 31.2 becomes 31.
            Bitmap source = Bitmap.createBitmap((int) (((double) icon.getIntrinsicWidth()) * 1.3d), (int) (((double) icon.getIntrinsicHeight()) * 1.3d), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(source);
            // The bounds span the whole canvas, so the drawable is stretched to the scaled size
            // instead of sitting at its intrinsic size in a corner.
            icon.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            icon.draw(canvas);
            Intrinsics.checkNotNullExpressionValue(source, "bitmap");
            return source;
        }
        Bitmap createBitmap = Bitmap.createBitmap(0, 0, Bitmap.Config.ARGB_8888);
        Intrinsics.checkNotNullExpressionValue(createBitmap, "Bitmap.createBitmap(0, 0, Bitmap.Config.ARGB_8888)");
        return createBitmap;
    }
}
