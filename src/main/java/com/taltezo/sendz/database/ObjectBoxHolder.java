/*
 * Keeps one ObjectBox store in a static field for the whole process; initBoxStore must run before
 * getBoxStore, which returns null until then.
 */
package com.taltezo.sendz.database;

import android.content.Context;

import com.taltezo.sendz.entity.MyObjectBox;

import io.objectbox.BoxStore;
import io.objectbox.BoxStoreBuilder;

public class ObjectBoxHolder {

    private static BoxStore boxStore;

    public static BoxStore getBoxStore() {
        return boxStore;
    }

    public static void initBoxStore(Context context) {
        BoxStoreBuilder builder = MyObjectBox.builder();
        builder.androidContext(context.getApplicationContext());
        boxStore = builder.build();
    }
}
