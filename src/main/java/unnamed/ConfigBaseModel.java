/*
 * Common parent for the pairing models, adding nothing beyond passing the context and handler up
 * to BaseModel.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;

public abstract class ConfigBaseModel extends BaseModel {
    public ConfigBaseModel(Context context, SafeHandler handler) {
        super(context, handler);
    }
}
