package beauty.effect;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * SQLite store of the beauty panel's parameters: one row per composer node key (path, key) and
 * one row for the chosen filter. Values are always passed as query parameters.
 */
public class ConfigDbHelper extends SQLiteOpenHelper {
    public static final String TABLE_PARAM = "effect_param";
    public static final String TABLE_FEATURE = "effect_feature";
    public static final String TYPE_COMPOSER = "composer";
    public static final String TYPE_FILTER = "filter";

    /**
     * One stored parameter. For a composer node, path is the node and key one of its keys; for the
     * filter, path is the filter and key is empty.
     */
    public static class EffectDataItem {
        public String path;
        public String key;
        public float value;
        public int range;
        public long depth;
        public boolean parentLinked;
        public boolean enabled;
        public String type;

        public boolean isEnabled() {
            return enabled;
        }
    }

    public ConfigDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_PARAM + " (path TEXT NOT NULL, key TEXT NOT NULL, value REAL, "
                + "range INTEGER, depth INTEGER, selected INTEGER, effect INTEGER, type TEXT, PRIMARY KEY (path, key))");
        db.execSQL("CREATE TABLE " + TABLE_FEATURE + " (id TEXT PRIMARY KEY)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_PARAM);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_FEATURE);
        onCreate(db);
    }

    public ArrayList<EffectDataItem> queryAll(SQLiteDatabase db) {
        return query(db, null, null);
    }

    public ArrayList<EffectDataItem> queryByPath(SQLiteDatabase db, String path) {
        return query(db, "path = ?", new String[]{path});
    }

    public ArrayList<EffectDataItem> queryByPathAndKey(SQLiteDatabase db, String path, String key) {
        return query(db, "path = ? AND key = ?", new String[]{path, key});
    }

    public void deleteByPath(SQLiteDatabase db, String path) {
        db.delete(TABLE_PARAM, "path = ?", new String[]{path});
    }

    public void deleteAll(SQLiteDatabase db) {
        db.delete(TABLE_PARAM, null, null);
    }

    /**
     * Inserts the row, or replaces the one stored under the same path and key.
     */
    public void saveComposerNode(SQLiteDatabase db, String path, String key, float intensity, int range,
                                 int selectColorIndex, boolean selected, boolean effect) {
        ContentValues values = values(path, key, intensity, range, selectColorIndex, selected, effect, TYPE_COMPOSER);
        db.insertWithOnConflict(TABLE_PARAM, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Changes the stored row; an item in effect whose path and key were never saved (one on by
     * default) gets a new row.
     */
    public void updateComposerNode(SQLiteDatabase db, String path, String key, float intensity, int range,
                                   int selectColorIndex, boolean selected, boolean effect) {
        ContentValues values = values(path, key, intensity, range, selectColorIndex, selected, effect, TYPE_COMPOSER);
        if (db.update(TABLE_PARAM, values, "path = ? AND key = ?", new String[]{path, key}) == 0 && effect) {
            db.insert(TABLE_PARAM, null, values);
        }
    }

    /**
     * One filter at a time: the stored filter row is replaced by this one.
     */
    public void updateFilter(SQLiteDatabase db, String path, float intensity, boolean selected, boolean effect) {
        db.beginTransaction();
        try {
            db.delete(TABLE_PARAM, "type = ?", new String[]{TYPE_FILTER});
            db.insert(TABLE_PARAM, null, values(path, "", intensity, 0, 0, selected, effect, TYPE_FILTER));
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Parameters belong to one feature set; loading another one drops those stored for the old.
     */
    public void loadFeature(SQLiteDatabase db, String featureId) {
        String current = null;
        try (Cursor c = db.query(TABLE_FEATURE, new String[]{"id"}, null, null, null, null, null)) {
            if (c.moveToFirst()) current = c.getString(0);
        }
        if (featureId.equals(current)) return;
        db.beginTransaction();
        try {
            if (current != null) deleteAll(db);
            db.delete(TABLE_FEATURE, null, null);
            ContentValues values = new ContentValues();
            values.put("id", featureId);
            db.insert(TABLE_FEATURE, null, values);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    private static ContentValues values(String path, String key, float intensity, int range, int depth,
                                        boolean selected, boolean effect, String type) {
        ContentValues values = new ContentValues();
        values.put("path", path);
        values.put("key", key);
        values.put("value", intensity);
        values.put("range", range);
        values.put("depth", depth);
        values.put("selected", selected ? 1 : 0);
        values.put("effect", effect ? 1 : 0);
        values.put("type", type);
        return values;
    }

    private ArrayList<EffectDataItem> query(SQLiteDatabase db, String selection, String[] args) {
        ArrayList<EffectDataItem> items = new ArrayList<>();
        try (Cursor c = db.query(TABLE_PARAM, new String[]{"path", "key", "value", "range", "depth", "selected", "effect", "type"},
                selection, args, null, null, "rowid")) {
            while (c.moveToNext()) {
                EffectDataItem item = new EffectDataItem();
                item.path = c.getString(0);
                item.key = c.getString(1);
                item.value = c.getFloat(2);
                item.range = c.getInt(3);
                item.depth = c.getLong(4);
                item.parentLinked = c.getInt(5) != 0;
                item.enabled = c.getInt(6) != 0;
                item.type = c.getString(7);
                items.add(item);
            }
        }
        return items;
    }
}
