/*
 * Stores and reads effect parameters through a ConfigDbHelper, sharing one writable SQLite
 * database handle that is opened in the constructor and passed into every helper call. Callers
 * normally get the shared instance from getInstance(), which builds it lazily from the application
 * context. Construction opens "EffectResConfig.db" at version 1 and then loads the
 * "feature_beauty_lite" feature before the instance is returned.
 */
package beauty.effect;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.blankj.utilcode.util.Utils;

import java.util.ArrayList;

/**
 * Keeps sticker, composer node and filter params in the local "EffectResConfig.db" database.
 */
public class LocalParamManager {
    public static final String TAG = "LocalParamManager";

    /**
     * Volatile so that a thread reading this field outside the lock sees a fully constructed
     * manager, which the double-checked locking in getInstance() relies on.
     */
    public static volatile LocalParamManager sInstance;

    public final ConfigDbHelper dbHelper;
    public SQLiteDatabase database;

    /**
     * 单例模式，获取instance实例
     */
    public static LocalParamManager getInstance() {
        if (sInstance == null) {
            synchronized (LocalParamManager.class) {
                // Rechecked under the lock because two threads can both pass the first null check;
                // only the first one to enter creates the instance.
                if (sInstance == null) {
                    sInstance = new LocalParamManager(Utils.getApp());
                }
            }
        }
        return sInstance;
    }

    public LocalParamManager(Context context) {
        // Uses the application context so the helper does not keep a shorter-lived context such as
        // an activity alive.
        dbHelper = new ConfigDbHelper(context.getApplicationContext(), "EffectResConfig.db", null, 1);
        // Opened once and kept for the manager's lifetime; every query and write below reuses this
        // handle.
        database = dbHelper.getWritableDatabase();
        // Runs during construction, so the database is opened before this call and the feature is
        // loaded before any caller gets the instance.
        loadFeature("feature_beauty_lite");
    }

    public ArrayList<ConfigDbHelper.EffectDataItem> getAll() {
        return dbHelper.queryAll(database);
    }

    public ArrayList<ConfigDbHelper.EffectDataItem> getNodesByPath(String path) {
        ArrayList<ConfigDbHelper.EffectDataItem> nodes = dbHelper.queryByPath(database, path);
        return nodes;
    }

    public ArrayList<ConfigDbHelper.EffectDataItem> getNodesByPathAndKey(String path, String key) {
        ArrayList<ConfigDbHelper.EffectDataItem> nodes = dbHelper.queryByPathAndKey(database, path, key);
        return nodes;
    }


    public void removeComposerNode2(String path) {
        Log.d(TAG, "removeComposerNode() called with: path = [" + path + "]");
        dbHelper.deleteByPath(database, path);
    }

    public void clearAll() {
        dbHelper.deleteAll(database);
    }

    /**
     * Logs every argument, then passes them unchanged to the helper along with the shared
     * database.
     */
    public void saveComposerNode2(String path, String key, float intensity, int range, int selectColorIndex, boolean selected, boolean effect) {
        Log.d(TAG, "saveComposerNode() called with: path = [" + path + "], key = [" + key + "], intensity = [" + intensity + "], range = [" + range + "], selectColorIndex = [" + selectColorIndex + "], selected = [" + selected + "], effect = [" + effect + "]");
        dbHelper.saveComposerNode(database, path, key, intensity, range, selectColorIndex, selected, effect);
    }

    public void loadFeature(String filterId) {
        dbHelper.loadFeature(database, filterId);
    }

    public void updateComposerNode2(String path, String key, float intensity, int range, int selectColorIndex, boolean selected, boolean effect) {
        Log.d(TAG, "updateComposerNode() called with: path = [" + path + "], key = [" + key + "], intensity = [" + intensity + "], range = [" + range + "], selectColorIndex = [" + selectColorIndex + "], selected = [" + selected + "], effect = [" + effect + "]");
        dbHelper.updateComposerNode(database, path, key, intensity, range, selectColorIndex, selected, effect);
    }

    /**
     * Unlike the composer node calls, this takes no key, range or color index, only the path,
     * intensity and the two flags.
     */
    public void updateFilter2(String path, float intensity, boolean selected, boolean effect) {
        Log.d(TAG, "updateFilter() called with: path = [" + path + "], intensity = [" + intensity + "], selected = [" + selected + "], effect = [" + effect + "]");

        dbHelper.updateFilter(database, path, intensity, selected, effect);
    }
}
