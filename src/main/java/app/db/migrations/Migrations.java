/*
 * Keeps one shared instance of each migration so the whole chain, from version 1 to 5, can be
 * registered together.
 */
package app.db.migrations;

public abstract class Migrations {
    public static final Migration1To2 migration1To2 = new Migration1To2();
    public static final Migration2To3 migration2To3 = new Migration2To3();
    public static final Migration3To4 migration3To4 = new Migration3To4();
    public static final Migration4To5 migration4To5 = new Migration4To5();
}
