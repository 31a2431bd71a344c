/*
 * Runnable that switches to a page in a fixed order: unload it, repack the owner's frame, refresh
 * it, clear the current page's header, then click the button matching title.
 */
package solvato;

class PageActivator implements Runnable {

    final AbstractSettingsPage page;
    final String title;
    final PreferencesPanel2 owner;

    PageActivator(PreferencesPanel2 owner, AbstractSettingsPage page, String title) {
        this.owner = owner;
        this.page = page;
        this.title = title;
    }

    public void run() {
        page.unload();
        owner.frame.pack();
        page.refresh();
        owner.currentPage.setHeader((PageHeaderPanel) null);
        page.clickButton(title);
    }
    
    
}
