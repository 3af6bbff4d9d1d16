import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;

/**
 * The view MenuController drives. It builds every screen of the application, shows it through
 * the MIDlet so that its show hooks run, and passes every command on to the controller. The
 * dialogs block the calling command thread until the user has answered them.
 */
public class ScreenManager extends ScreenController {

    private AppMidlet midlet;

    private Command exitCommand;
    private Command backCommand;
    private Command noCommand;
    private Command openCategoryCommand;
    private Command deleteCategoryCommand;
    private Command openItemCommand;
    private Command deleteItemCommand;

    /** The main menu, the category list and the entry list: the screens returnToMain goes to. */
    private ItemAppendingForm mainMenu;
    private CategoryListScreen categoryScreen;
    private EntryListScreen entryScreen;

    private ItemAppendingForm optionsMenu;
    private HelpMenu helpMenu;

    /** The screen shown last (dialogs aside), and for each opened screen the one Back returns to. */
    private AppScreen current;
    private Hashtable parents = new Hashtable();

    /** The entry form and its fields, copied into its SaveItemCommand before the controller runs. */
    private EmptyItem itemForm;
    private TextInputItem keyField;
    private TextInputItem noteField;
    private TextInputItem secretField;
    private TextInputItem pathField;

    private final Object answerLock = new Object();
    private HeadingScreen dialogScreen;
    private boolean answered;
    private boolean confirmed;

    public ScreenManager(AppMidlet midlet, ScreenListener listener) {
        super(midlet, listener);
        this.midlet = midlet;
    }

    /**
     * Creates the commands the screens share.
     */
    public void start() {
        exitCommand = new Command(Strings.getString(91), Command.EXIT, 1);
        backCommand = new Command(Strings.getString(51), Command.BACK, 1);
        noCommand = new Command(Strings.getString(13), Command.CANCEL, 1);
        openCategoryCommand = new CategoryCommand(Strings.getString(15), Command.ITEM, 1);
        deleteCategoryCommand = new CategoryCommand(Strings.getString(84), Command.ITEM, 2);
        openItemCommand = new EntryCommand(Strings.getString(15), Command.ITEM, 1);
        deleteItemCommand = new EntryCommand(Strings.getString(84), Command.ITEM, 2);
    }

    /**
     * Stops the animations of the screen shown.
     */
    public void stop() {
        if (current != null) {
            current.notifyHidden();
        }
    }

    /**
     * Builds the main menu once the data is loaded.
     */
    public void prepare() {
        mainMenu = new ItemAppendingForm(Strings.getString(61), "MainMenu", new MainMenuItemFactory(), Theme.mainMenuScreen);
        mainMenu.addCommand(new ThemedCommand(Strings.getString(4), "enterSafe", Command.ITEM, 0));
        mainMenu.addCommand(new ThemedCommand(Strings.getString(94), "options", Command.ITEM, 0));
        mainMenu.addCommand(new ThemedCommand(Strings.getString(8), "disclaimer", Command.ITEM, 0));
        mainMenu.addCommand(exitCommand);
        mainMenu.setCommandListener(this);
    }

    /**
     * Starts the thread that repaints the items of the current screen.
     */
    public void startTicker() {
        if (Theme.uiUpdateThread == null) {
            Theme.uiUpdateThread = new UiUpdateThread();
            Theme.uiUpdateThread.start();
        }
    }

    public AppScreen getLoginScreen() {
        current = mainMenu;
        return mainMenu;
    }

    public Command getExitCommand() {
        return exitCommand;
    }

    public Command getOpenCategoryCommand() {
        return openCategoryCommand;
    }

    public Command getDeleteCategoryCommand() {
        return deleteCategoryCommand;
    }

    public Command getOpenItemCommand() {
        return openItemCommand;
    }

    public Command getDeleteItemCommand() {
        return deleteItemCommand;
    }

    /**
     * The command of the focused item on the screen shown, or null.
     */
    public Command getSelectedItem() {
        if (current instanceof ImageForm) {
            Component item = ((ImageForm) current).findFocusableItem();
            if (item instanceof Dismissable) {
                return ((Dismissable) item).getCommand();
            }
        }
        return null;
    }

    /**
     * The credential form of the given kind, not yet shown. With update set it asks no current
     * password.
     */
    public AppScreen createCredentialForm(String kind, boolean update) {
        current = buildCredentialForm(kind, update);
        return current;
    }

    public void showCredentialForm(String kind, boolean update) {
        CredentialForm form = buildCredentialForm(kind, update);
        form.addCommand(backCommand);
        open(form);
    }

    private CredentialForm buildCredentialForm(String kind, boolean update) {
        CredentialForm form = new CredentialForm(Strings.getString("highSecurityID".equals(kind) ? 30 : 29), "ChangePassword", kind, update, Theme.changePasswordScreen);
        form.setCommandListener(this);
        return form;
    }

    /**
     * The master password prompt that leads into the safe.
     */
    public void showLogin(Credential master) {
        PasswordScreen prompt = new PasswordScreen(Strings.getString(23), "Login", Theme.authenticationScreen);
        prompt.addCommand(new LoginCommand(Strings.getString(44), master, Command.OK, 1));
        prompt.addCommand(backCommand);
        prompt.setCommandListener(this);
        open(prompt);
    }

    /**
     * The high security password prompt for a category.
     */
    public void showPasswordPrompt(Credential highSecurity, Category category, boolean enabled) {
        PasswordScreen prompt = new PasswordScreen(Strings.getString(24), "Authentication", Theme.authenticationScreen);
        prompt.addCommand(new EnabledModelCommand(Strings.getString(44), highSecurity, category, enabled, Command.OK, 1));
        prompt.addCommand(backCommand);
        prompt.setCommandListener(this);
        open(prompt);
    }

    /**
     * The category list of the safe.
     */
    public void showImport(Vector categories) {
        categoryScreen = new CategoryListScreen(categories, Strings.getString(22), "Safe", Theme.safeScreen);
        categoryScreen.addCommand(openCategoryCommand);
        categoryScreen.addCommand(deleteCategoryCommand);
        categoryScreen.addCommand(backCommand);
        categoryScreen.setCommandListener(this);
        entryScreen = null;
        open(categoryScreen);
    }

    /**
     * The entry list of a category.
     */
    public void showCategory(Category category) {
        entryScreen = new EntryListScreen(category, "Category", Theme.safeCategoryScreen);
        entryScreen.addCommand(openItemCommand);
        entryScreen.addCommand(deleteItemCommand);
        entryScreen.addCommand(backCommand);
        entryScreen.setCommandListener(this);
        open(entryScreen);
    }

    /**
     * The category form; a null category makes a new one.
     */
    public void showCategoryForm(Category category) {
        CategoryEditForm form = new CategoryEditForm(Strings.getString(category == null ? 93 : 26), category, "EditCategory", Theme.editCategoryScreen);
        form.addCommand(backCommand);
        form.setCommandListener(this);
        open(form);
    }

    /**
     * The forgot-password form: the two security questions of the credential.
     */
    public void showCategoryForm(Credential target) {
        ForgotPasswordForm form = new ForgotPasswordForm(Strings.getString(114), target, "ForgotPassword", Theme.forgotPasswordScreen);
        form.addCommand(backCommand);
        form.setCommandListener(this);
        open(form);
    }

    /**
     * The entry form; a null item makes a new entry in the category.
     */
    public void showItemForm(MenuItem item, Category category) {
        EmptyItem form = new EmptyItem(Strings.getString(item == null ? 16 : 27), "EditEntry", Theme.editEntryScreen);
        keyField = addField(form, 101, item == null ? "" : item.getKey());
        noteField = addField(form, 33, item == null ? "" : item.getNote());
        secretField = addField(form, 96, item == null ? "" : item.getSecret());
        pathField = addField(form, 35, item == null ? "" : item.getPath());
        form.addCommand(new SaveItemCommand(item, category, Strings.getString(115), Command.ITEM, 0));
        form.addCommand(backCommand);
        form.setCommandListener(this);
        itemForm = form;
        open(form);
    }

    private TextInputItem addField(EmptyItem form, int label, String text) {
        form.addItem(new WrappedLabel(Strings.getString(label), form.getWidth(), form.getHeight(), true, Theme.hackLabelItemCorrect));
        TextInputItem field = new TextInputItem("", text, 128, 0, Theme.textFieldItem);
        form.addItem(field);
        return field;
    }

    /**
     * An entry shown read-only.
     */
    public void showItem(MenuItem item) {
        KeyValueForm view = new KeyValueForm(item.getKey(), "Entry", Theme.safeEntryScreen);
        view.appendPair(Strings.getString(101), item.getKey());
        view.appendPair(Strings.getString(33), item.getNote());
        view.appendPair(Strings.getString(96), item.getSecret());
        view.appendPair(Strings.getString(35), item.getPath());
        view.addCommand(backCommand);
        view.setCommandListener(this);
        open(view);
    }

    public void showOptions() {
        if (optionsMenu == null) {
            optionsMenu = new ItemAppendingForm(Strings.getString(94), "Options", new ItemFactory() {
                public CommandItem createItem(ThemedCommand command, int width, int height, int index, boolean newLine) {
                    StyleContext style = Theme.aboutOptionsItem;
                    if ("changeMaster".equals(command.getName())) {
                        style = Theme.changeMasterPasswordOptionsItem;
                    } else if ("changeHighSecurity".equals(command.getName())) {
                        style = Theme.changeHighSecurityPasswordOptionsItem;
                    } else if ("help".equals(command.getName())) {
                        style = Theme.helpOptionsItem;
                    }
                    return new MarqueeItem(command, width, height, index, newLine, false, style);
                }
            }, Theme.optionsScreen);
            optionsMenu.addCommand(new ThemedCommand(Strings.getString(20), "changeMaster", Command.ITEM, 0));
            optionsMenu.addCommand(new ThemedCommand(Strings.getString(21), "changeHighSecurity", Command.ITEM, 0));
            optionsMenu.addCommand(new ThemedCommand(Strings.getString(81), "help", Command.ITEM, 0));
            optionsMenu.addCommand(new ThemedCommand(Strings.getString(17), "about", Command.ITEM, 0));
            optionsMenu.addCommand(backCommand);
            optionsMenu.setCommandListener(this);
        }
        open(optionsMenu);
    }

    public void showHelpMenu() {
        if (helpMenu == null) {
            helpMenu = new HelpMenu(Strings.getString(81), "HelpMenu", new HelpMenuItemFactory(), Theme.helpMenuScreen);
            helpMenu.addCommand(backCommand);
            helpMenu.setCommandListener(this);
        }
        open(helpMenu);
    }

    public void showHelp(String heading, String text, String id) {
        showText(new TextImageForm(Strings.getString(81), heading, text, id, Theme.helpScreen));
    }

    public void showAbout() {
        showText(new TextImageForm(Strings.getString(17), Strings.getString(39), Strings.getString(36), "About", Theme.aboutScreen));
    }

    public void showDisclaimer() {
        showText(new TextImageForm(Strings.getString(8), Strings.getString(8), Strings.getString(38), "Disclaimer", Theme.disclaimerScreen));
    }

    private void showText(TextImageForm page) {
        page.addCommand(backCommand);
        page.setCommandListener(this);
        open(page);
    }

    /**
     * Refreshes the category list after a category was added or changed.
     */
    public void refreshMenu() {
        if (categoryScreen != null) {
            categoryScreen.refreshItems();
        }
    }

    /**
     * Drops the submitted form, so that nothing returns to it.
     */
    public void releaseForm() {
        if (current != null) {
            parents.remove(current);
        }
        current = null;
    }

    /**
     * Shows the entry list, else the category list, else the main menu.
     */
    public void returnToMain() {
        parents.clear();
        if (entryScreen != null) {
            show(entryScreen);
        } else if (categoryScreen != null) {
            show(categoryScreen);
        } else {
            show(mainMenu);
        }
    }

    public void showInfo(String title, String text) {
        showDialog(title, text, "/icon.dialogue.ok.png");
    }

    /**
     * Shows the error until it is dismissed, then the screen shown before it.
     */
    public void showError(String title, String text) {
        AppScreen previous = current;
        showDialog(title, text, "/icon.dialogue.error.png");
        if (previous != null) {
            show(previous);
        } else {
            returnToMain();
        }
    }

    public void showFatalError(String title, String text) {
        showError(title, text);
    }

    private void showDialog(String title, String text, String icon) {
        Image image = null;
        try {
            image = Image.createImage(icon);
        } catch (IOException e) {
            // shown without an icon
        }
        waitForAnswer(new HeadingScreen(title, text, Strings.getString(44), image, Theme.dialogueScreen));
    }

    /**
     * Asks a yes/no question and returns when it is answered; isConfirmed then gives the answer.
     */
    public void showConfirm(String title, String text) {
        HeadingScreen dialog = new HeadingScreen(title, text, Strings.getString(12), null, Theme.dialogueScreen);
        dialog.addCommand(noCommand);
        waitForAnswer(dialog);
    }

    /**
     * Shows the dialog and blocks until one of its commands is chosen. The answer is awaited here
     * rather than in HeadingScreen.awaitDismissal(), which would miss a command chosen while the
     * MIDlet is still waiting for the dialog to become current.
     */
    private void waitForAnswer(HeadingScreen dialog) {
        dialog.setCommandListener(this);
        synchronized (answerLock) {
            answered = false;
            confirmed = false;
            dialogScreen = dialog;
        }
        midlet.switchScreen(dialog);
        synchronized (answerLock) {
            while (!answered) {
                try {
                    answerLock.wait();
                } catch (InterruptedException e) {
                    // wait again
                }
            }
            dialogScreen = null;
        }
    }

    public boolean isConfirmed() {
        return confirmed;
    }

    /**
     * Frees memory: the menus that are built again when needed, and the theme's image cache.
     */
    public void releaseResources() {
        optionsMenu = null;
        helpMenu = null;
        Theme.clearCache();
    }

    /**
     * Releases the items of the screens kept.
     */
    public void destroy() {
        if (mainMenu != null) mainMenu.disposeItems();
        if (optionsMenu != null) optionsMenu.disposeItems();
        if (helpMenu != null) helpMenu.disposeItems();
        if (categoryScreen != null) categoryScreen.disposeItems();
        if (entryScreen != null) entryScreen.disposeItems();
        optionsMenu = null;
        helpMenu = null;
        categoryScreen = null;
        entryScreen = null;
        current = null;
    }

    /**
     * Runs before the controller sees the command: the answer of a question, Back, and the fields
     * of the entry form.
     */
    public void onCommand(Command c, Displayable d) {
        synchronized (answerLock) {
            if (d == dialogScreen) {
                confirmed = (c != noCommand);
                answered = true;
                answerLock.notifyAll();
                return;
            }
        }
        if (c == backCommand) {
            AppScreen parent = (AppScreen) parents.remove(d);
            if (d == entryScreen) {
                entryScreen = null;
            } else if (d == categoryScreen) {
                categoryScreen = null;
                entryScreen = null;
            }
            if (parent != null) {
                show(parent);
            } else {
                returnToMain();
            }
        } else if (c instanceof SaveItemCommand && d == itemForm) {
            SaveItemCommand save = (SaveItemCommand) c;
            save.setKey(keyField.getText2());
            save.setNote(noteField.getText2());
            save.setSecret(secretField.getText2());
            save.setPath(pathField.getText2());
        }
    }

    /**
     * Shows a screen opened from the one shown now; Back returns there.
     */
    private void open(AppScreen screen) {
        if (current != null && current != screen) {
            parents.put(screen, current);
        }
        show(screen);
    }

    private void show(AppScreen screen) {
        current = screen;
        midlet.switchScreen(screen);
    }

    /** Item command shown while a category is focused. */
    private static class CategoryCommand extends Command implements ExtendedHandler {
        CategoryCommand(String label, int type, int priority) {
            super(label, type, priority);
        }
    }

    /** Item command shown while an entry is focused. */
    private static class EntryCommand extends Command implements eo {
        EntryCommand(String label, int type, int priority) {
            super(label, type, priority);
        }
    }
}
