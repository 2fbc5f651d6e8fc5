package org.litepal;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for LitePal's FluentQuery: a where clause with its parameter values. */
public class FluentQuery {
    private final String[] conditions;

    FluentQuery(String[] conditions) {
        this.conditions = conditions;
    }

    public <T> List<T> find(Class<T> modelClass) {
        String where = conditions.length > 0 ? conditions[0] : null;
        List<T> list = new ArrayList<>();
        try (Cursor c = LitePal.database(modelClass).query(LitePal.tableName(modelClass), null, where,
                LitePal.args(conditions), null, null, "id")) {
            while (c.moveToNext()) {
                list.add(LitePal.read(modelClass, c));
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return list;
    }
}
