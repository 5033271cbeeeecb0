// Stands in for io.realm.internal.ColumnInfo of Realm Java 3.x: here just the column names of a model's table.
package io.realm.internal;

import java.util.List;

public class ColumnInfo {
    private final List<String> columnNames;

    public ColumnInfo(List<String> columnNames) {
        this.columnNames = columnNames;
    }

    public List<String> getColumnNames() {
        return columnNames;
    }
}
