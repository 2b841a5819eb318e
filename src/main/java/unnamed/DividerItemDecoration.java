/*
 * A RecyclerView divider decoration for the given orientation that draws the given drawable
 * resource instead of the default divider.
 */
package unnamed;

import android.content.Context;
import android.support.v4.content.ContextCompat;

public class DividerItemDecoration extends android.support.v7.widget.DividerItemDecoration {
    public DividerItemDecoration(Context context, int orientation, int drawableRes) {
        super(context, orientation);
        setDrawable(ContextCompat.getDrawable(context, drawableRes));
    }
}
