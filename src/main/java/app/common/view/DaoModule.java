/*
 * Empty final class that FirstDaoFactory and SecondDaoFactory null-check before building.
 */
package app.common.view;

public final class DaoModule {}
