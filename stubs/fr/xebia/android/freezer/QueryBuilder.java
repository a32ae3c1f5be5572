// Stand-in for the Freezer ORM runtime (fr.xebia.android.freezer), which no registry serves:
// only the members the generated entity classes call, on android.database.sqlite.
package fr.xebia.android.freezer;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the generated *QueryBuilder classes: collects the where clause, order and limit that
 * constructQuery() returns to be appended after "select ... from TABLE ", with the values bound
 * through "?" in constructArgs(). Conditions with no and()/or() between them are joined with "and";
 * beginGroup()/endGroup() are parentheses.
 */
public abstract class QueryBuilder {
    protected boolean named;
    protected QueryLogger logger;

    private final StringBuilder where = new StringBuilder();
    private final List<String> whereArgs = new ArrayList<String>();
    private final List<String> orderBy = new ArrayList<String>();
    private String[] limitArgs;
    /** True right after a condition or a closing parenthesis, where the next operand needs "and". */
    private boolean afterOperand;

    /** Package-visible, not private: the selectors reach it through their type variable Q. */
    void appendEquals(String column, String value) {
        if (afterOperand) {
            appendAnd();
        }
        where.append(column).append(" = ?");
        whereArgs.add(value);
        afterOperand = true;
    }

    protected void appendAnd() {
        where.append(" and ");
        afterOperand = false;
    }

    protected void appendOr() {
        where.append(" or ");
        afterOperand = false;
    }

    protected void appendBeginGroup() {
        if (afterOperand) {
            appendAnd();
        }
        where.append("(");
    }

    protected void appendEndGroup() {
        where.append(")");
        afterOperand = true;
    }

    protected void limitStartNumber(int start, int number) {
        limitArgs = new String[] { String.valueOf(start), String.valueOf(number) };
    }

    protected void appendSortAsc(String table, String column) {
        orderBy.add(qualified(table, column) + " asc");
    }

    protected void appendSortDesc(String table, String column) {
        orderBy.add(qualified(table, column) + " desc");
    }

    /** The generated builders pass the table as " TABLE ."; the result is "TABLE.column". */
    private static String qualified(String table, String column) {
        String name = table == null ? "" : table.replaceAll("[\\s.]", "");
        return name.isEmpty() ? column : name + "." + column;
    }

    public String constructQuery() {
        StringBuilder query = new StringBuilder();
        if (where.length() > 0) {
            query.append("where ").append(where);
        }
        for (int i = 0; i < orderBy.size(); i++) {
            query.append(i == 0 ? " order by " : ", ").append(orderBy.get(i));
        }
        if (limitArgs != null) {
            query.append(" limit ?, ?");
        }
        return query.toString().trim();
    }

    public String[] constructArgs() {
        List<String> args = new ArrayList<String>(whereArgs);
        if (limitArgs != null) {
            args.add(limitArgs[0]);
            args.add(limitArgs[1]);
        }
        return args.toArray(new String[0]);
    }

    /** A column of the builder's table; equalsTo adds "column = ?" with the value bound. */
    static class Selector<Q extends QueryBuilder> {
        private final Q builder;
        private final String column;

        Selector(Q builder, String column) {
            this.builder = builder;
            this.column = column;
        }

        Q equalsValue(String value) {
            builder.appendEquals(column, value);
            return builder;
        }
    }

    public static class NumberSelector<Q extends QueryBuilder, T extends Number> extends Selector<Q> {
        public NumberSelector(Q builder, String column) {
            super(builder, column);
        }

        public Q equalsTo(T value) {
            return equalsValue(String.valueOf(value));
        }
    }

    public static class StringSelector<Q extends QueryBuilder> extends Selector<Q> {
        public StringSelector(Q builder, String column) {
            super(builder, column);
        }

        public Q equalsTo(String value) {
            return equalsValue(value);
        }
    }

    /** Booleans are stored as the integers 1 and 0. */
    public static class BooleanSelector<Q extends QueryBuilder> extends Selector<Q> {
        public BooleanSelector(Q builder, String column) {
            super(builder, column);
        }

        public Q equalsTo(boolean value) {
            return equalsValue(value ? "1" : "0");
        }
    }
}
