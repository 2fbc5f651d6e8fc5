/*
 * Anything that supplies the title text for its own tab.
 */
package lib.tabs.widget.listener;

/** A tab that names itself. */
public interface TitledTab {
    CharSequence getTitle();
}
