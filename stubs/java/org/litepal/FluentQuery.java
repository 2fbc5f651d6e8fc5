package org.litepal;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for LitePal's FluentQuery: a where clause with its parameter values, an order and a limit. */
public class FluentQuery {
    private final String[] conditions;
    private String orderBy = "id";
    private String limit;

    FluentQuery(String[] conditions) {
        this.conditions = conditions;
    }

    /** An SQL ordering, as "latestTime desc". */
    public FluentQuery order(String column) {
        orderBy = column;
        return this;
    }

    public FluentQuery limit(int value) {
        limit = String.valueOf(value);
        return this;
    }

    public <T> List<T> find(Class<T> modelClass) {
        String where = conditions.length > 0 ? conditions[0] : null;
        List<T> list = new ArrayList<>();
        try (Cursor c = LitePal.database(modelClass).query(LitePal.tableName(modelClass), null, where,
                LitePal.args(conditions), null, null, orderBy, limit)) {
            while (c.moveToNext()) {
                list.add(LitePal.read(modelClass, c));
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return list;
    }
}
