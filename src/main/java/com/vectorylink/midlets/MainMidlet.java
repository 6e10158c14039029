/*
 * Entry point of the MIDlet. The first startApp stores the instance in a static field and fills
 * the shared lang and resources statics that the screens read, then opens the first screen; exit()
 * ends the application.
 */
package com.vectorylink.midlets;

import javax.microedition.midlet.MIDlet;
import javax.microedition.pim.ContactList;

import unnamed.ContactPickerForm;
import unnamed.EnglishStrings;
import unnamed.FormScreen;
import unnamed.Localization;
import unnamed.Messages;
import unnamed.Platform;

/**
 * The start: sets up the texts, the resources and the toolkit, then opens the contact list.
 */
public class MainMidlet extends MIDlet {
    public static Messages lang;
    public static Localization resources;
    public static boolean arabic;
    public static boolean IS_CONTAINS_NEWFORMAT;
    private static MainMidlet mainMidlet;
    public ContactList addressbook;

    public static MainMidlet getMainMidlet() {
        return mainMidlet;
    }

    protected void startApp() {
        // startApp runs again after each resume from pauseApp, and the stored instance makes those
        // later calls return before anything is built a second time.
        if (mainMidlet != null)
            return;
        mainMidlet = this;
        lang = new EnglishStrings();
        resources = Localization.getInstance();
        new Platform(this);
        FormScreen.showArabicInput();
        new ContactPickerForm("", null);
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) {
    }

    public void exit() {
        notifyDestroyed();
    }
}
