import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;

/**
 * Controller of the application: the ScreenManager view passes every command here, and the
 * DataStore model is read and changed from here.
 */
public class MenuController implements ViewableScreen {

    private AppMidlet snMIDlet = null;

    private DataStore data = null;
    private ScreenManager output = null;

    // ==========================

    /**
     * <code>MenuController</code> realizes the controller of the MVC-structure.
     *
     * @param midlet The current MIDlet.
     */
    public MenuController(AppMidlet midlet) {

        snMIDlet = midlet;
    }

    // ViewableScreen implementation.
    /**
     * <code>start</code> runs the start-up sequence: it creates the view and the model,
     * loads the data and shows the first screen.
     */
    public void start() {

        // The view is created and initialised before the model exists. prepare is called only
        // after the data has been loaded.
        output = new ScreenManager(snMIDlet, this);
        output.start();

        // here the model loads its data
        data = new DataStore();
        data.load();

        output.prepare();

        // here we decide wether we should create a master entry or not
        if(data.getMasterCredential() == null) {
            // With no stored master credential, the first screen is the master credential form.
            // The flag is true here, just as "changeMaster" passes true when no master credential
            // exists.
            snMIDlet.showScreen(output.createCredentialForm("masterID", true));
        } else {
            snMIDlet.showScreen(output.getLoginScreen());
        }

        // at the end we start the ticker again
        output.startTicker();
    }
    // =======================
    // ViewableScreen implementation.
    /**
     * <code>shutdown</code> writes the stored records back, closes the data store and
     * the view and exits the MIDlet.
     */
    public void shutdown() {

        try {
            // The stored records are written back before anything is closed. A failed write is
            // only printed, and shutdown goes on.
            data.getStore().setCategories(data.getStore().getCategories());
        } catch(AppException emptyScreen) {
            emptyScreen.printStackTrace();
        } catch(IOException ioExcep) {
            ioExcep.printStackTrace();
        } catch(ProcessException failExcep) {
            failExcep.printStackTrace();
        }

        // Shutdown order: the store, then the model, then the view, and the MIDlet exit comes
        // last. A failed save is reported and the program stays open.
        try {
            data.getStore().save();
        } catch(AppException saveFailed) {
            output.showError(Strings.getString(18), Strings.getString(68));
            return;
        }
        data.close();
        output.destroy();

        snMIDlet.exit();
    }

    // ============================================
    // ViewableScreen implementation.
    /**
     * <code>stop</code> handles the interruption of the current session of the user by
     * persisting the data and pausing the view.
     */
    public void stop() {

        // An interruption saves the data and pauses the view but does not exit, unlike shutdown.
        data.persist();
        output.stop();
    }

    /**
     * <code>onCommand</code> is a method implementing the <code>ViewableScreen</code> interface.
     * It is the response of the central controller to the commands encoded by the individual widgets.
     *
     * @param command Instance of the command that will be executed.
     * @param disp <code>Displayable</code> instance that is related to the details about the command.
     */
    public void onCommand(Command command, Displayable disp) {

        // each operation performed gets encapsuled in a try catch
        // block to ensure that a data guard is executed in case
        // of a memory exception
        try {

            // None of these four identity checks returns. A matching command is still tested
            // against the instanceof cases below.
            if(command == output.getOpenCategoryCommand()) { openCategory((OwnedCommand)output.getSelectedItem()); }
            if(command == output.getOpenItemCommand()) { openItem((MenuCommand)output.getSelectedItem()); }
            if(command == output.getDeleteCategoryCommand()) { deleteCategory((OwnedCommand)output.getSelectedItem()); }
            if(command == output.getDeleteItemCommand()) { deleteItem((MenuCommand)output.getSelectedItem()); }

            // Each type check that returns ends dispatch, so their order decides which handler
            // wins for a command that matches several.
            if(command instanceof CredentialCommand) { submitRecord((CredentialCommand)command); return; }
            if(command instanceof LinkCommand) { showValue((LinkCommand)command); return; }
            if(command instanceof SecurityAnswersCommand) { confirmReset((SecurityAnswersCommand)command); return; }

            if(command instanceof LoginCommand) {

                // Any failure during import is printed and ends dispatch. It is not passed on to
                // the caller.
                try { importFile((LoginCommand)command); return; } catch (Exception e) { e.printStackTrace(); return; }
            }

            // No return follows this call or the next, so dispatch goes on to the checks below.
            if(command instanceof EnabledModelCommand) { checkPassword((EnabledModelCommand)command); }
            if(command instanceof ThemedCommand && "enterSafe".equals(((ThemedCommand)command).getName())) { showMasterEntry(); }
            if(command instanceof OwnedCommand) { editCategory((OwnedCommand)command); return; }
            if(command instanceof MenuCommand) { editItem((MenuCommand)command); return; }

            if(command instanceof NewCategoryCommand) { handleClear((NewCategoryCommand)command); return; }
            // NewEntryCommand is a ThemedCommand, so it must be matched here, before the
            // name-based ThemedCommand tests that return.
            if(command instanceof NewEntryCommand) { showGroup((NewEntryCommand)command); return; }
            if(command instanceof ModelCommand) { saveCategory((ModelCommand)command); return; }
            if(command instanceof SaveItemCommand) { saveItem((SaveItemCommand)command); return; }

            // ============= START SCREEN NAVIGATION ========

            if(command instanceof ThemedCommand && "options".equals(((ThemedCommand)command).getName())) { output.showOptions(); return; }
            if(command instanceof ThemedCommand && "disclaimer".equals(((ThemedCommand)command).getName())) { output.showDisclaimer(); return; }
            if(command instanceof ThemedCommand && "changeMaster".equals(((ThemedCommand)command).getName())) { output.showCredentialForm("masterID", (data.getMasterCredential() == null)); return; }
            if(command instanceof ThemedCommand && "changeHighSecurity".equals(((ThemedCommand)command).getName())) { output.showCredentialForm("highSecurityID", (data.getHighSecurityCredential() == null)); return; }
            if(command instanceof ThemedCommand && "about".equals(((ThemedCommand)command).getName())) { output.showAbout(); return; }
            if(command instanceof ThemedCommand && "MainMenueHelp".equals(((ThemedCommand)command).getName())) { output.showHelp(Strings.getString(61), Strings.getString(74), "MainMenueHelp"); return; }
            if(command instanceof ThemedCommand && "SubCategoryHelp".equals(((ThemedCommand)command).getName())) { output.showHelp(Strings.getString(2), Strings.getString(86), "SubCategoryHelp"); return; }
            if(command instanceof ThemedCommand && "OptionsHelp".equals(((ThemedCommand)command).getName())) { output.showHelp(Strings.getString(94), Strings.getString(3), "OptionsHelp"); return; }
            if(command instanceof ThemedCommand && "OptionsSecurity".equals(((ThemedCommand)command).getName())) { output.showHelp(Strings.getString(100), Strings.getString(9), "OptionsSecurity"); return; }

            if(command instanceof ThemedCommand && "help".equals(((ThemedCommand)command).getName())) { output.showHelpMenu(); return; }
            // Exit is offered for the view's own exit command and for any command of type EXIT. If
            // confirmed, confirmExit runs the full shutdown.
            if(command == output.getExitCommand() || command.getCommandType() == Command.EXIT) { confirmExit(); }

            // ===== END SCREEN NAVIGATION ========
        } catch(OutOfMemoryError oom) {

            // View resources are released first to free memory, and only then is the data secured
            // and the error shown.
            output.releaseResources();
            data.secureData();

            output.showFatalError(Strings.getString(40), Strings.getString(67));
        }
    }

    private void showMasterEntry() {

        // The login screen is checked against the master credential.
        output.showLogin(data.getMasterCredential());
    }

    /**
     * Method <code>submitRecord</code> takes the data from the credential page and validates it in order
     * to accept the entry and to store it.
     *
     * @param tcmd Contains data from page.
     */
    private void submitRecord(CredentialCommand tcmd) {

        // The CredentialCommand accessors carry the credential form fields: caption is the current
        // key, group name the new key, summary the repeated key, icon name the login, detail and
        // help text the two required fields, and url the port.
        String jpassword = tcmd.getCaption();
        String jconfirm = tcmd.getGroupName();

        String jkey = tcmd.getSummary();
        String jlogin = tcmd.getIconName();
        String jsecret = tcmd.getDetail();
        String jport = tcmd.getUrl();
        String jnote = tcmd.getHelpText();

        try {

            // getValue is the credential kind, and isEnabled allows the current key to be omitted.
            if(!validateRecord(jpassword, jconfirm, jkey, jlogin, jsecret, jport, jnote, tcmd.getValue(), tcmd.isEnabled())) { return; }

            // The stored key is the new key. By constructor order, jsecret becomes the server and
            // jnote the secret.
            Credential e = new Credential(tcmd.getValue(), jconfirm, jlogin, jsecret, jport, jnote);

            // Any kind other than these two builds a credential but stores nothing.
            if(tcmd.getValue().equals("masterID")) {

                data.getStore().setMasterPassword(e);
            } else if(tcmd.getValue().equals("highSecurityID")) {

                data.getStore().setHighSecurityPassword(e);
            }
        } catch(IOException e) {

            // An IOException is reported, and the form stays for another try.
            e.printStackTrace();
            output.showError(Strings.getString(18), Strings.getString(68));
            return;
        }

        // show success message
        output.showInfo(Strings.getString(25), Strings.getString(45));

        // release resources and move to the next screen
        output.releaseForm();
        output.returnToMain();
    }

    /**
     * Method <code>showValue</code> takes the target of the link and shows the suitable
     * dialog.
     *
     * @param lcmd The command which has been selected by clicking on a link.
     */
    private void showValue(LinkCommand lcmd) {

        output.showCategoryForm(lcmd.getTarget());
    }

    /**
     * Method <code>confirmReset</code> takes the inputs from the re-login
     * page and releases it in order to verify it.
     *
     * @param scmd Contains data from page.
     */
    private void confirmReset(SecurityAnswersCommand scmd) {

        // The SecurityAnswersCommand accessors carry the re-login fields: hint is the login, caption the
        // server, tooltip the port and description the secret.
        String jlogin = scmd.getHint();
        String jserver = scmd.getCaption();
        String jport = scmd.getTooltip();

        String jsecret = scmd.getDescription();

        if(!validateCredentials(scmd.getOwner(), jlogin, jserver, jport, jsecret)) { return; }

        output.releaseForm();
        // After a successful re-check, the credential form opens for the owner's kind with the
        // same true flag used when no credential exists.
        output.showCredentialForm(scmd.getOwner().getKind(), true);
    }

    /**
     * Method <code>checkPassword</code> takes the data from the password and
     * releases it in order to verify it.
     *
     * @param mcmd Contains data from page.
     */
    private void checkPassword(EnabledModelCommand mcmd) {

        // A null or empty password is rejected with the message used for every empty required
        // field.
        if(mcmd.getDescription() != null && !mcmd.getDescription().equals("")) {

            // This needs a stored high security credential. The comparison is exact and
            // case-sensitive.
            if(!mcmd.getDescription().equals(data.getHighSecurityCredential().getKey())) {

                output.showError(Strings.getString(18), Strings.getString(108));
                return;
            }

            output.releaseForm();

            // Enabled opens the category form. Otherwise only the category view is shown.
            if(mcmd.isEnabled()) {

                output.showCategoryForm(mcmd.getModel());
            } else {

                output.showCategory(mcmd.getModel());
            }
        } else {

            output.showError(Strings.getString(18), Strings.getString(1));
        }
    }

    /**
     * The command <code>importFile</code> checks the master password and then shows the import
     * screen for the categories.
     *
     * @param sicmd Contains the input given by the user.
     */
    private void importFile(LoginCommand sicmd) throws IOException, ProcessException {

        // Same check as checkPassword, but against the master key, so a master credential must
        // exist.
        if(sicmd.getDescription() != null && !sicmd.getDescription().equals("")) {

            if(!sicmd.getDescription().equals(data.getMasterCredential().getKey())) {

                output.showError(Strings.getString(18), Strings.getString(108));
                return;
            } else {

                output.releaseForm();

                // ready to import a category
                output.showImport(data.getCategories());
            }
        } else {

            output.showError(Strings.getString(18), Strings.getString(1));
        }
    }

    /**
     * Opens the category form without a category being edited.
     *
     * @param ccmd Model data.
     */
    private void handleClear(NewCategoryCommand ccmd) {

        // create a new record, without setting the current editable category
        output.showCategoryForm((Category)null);
    }


    /**
     * Method <code>showGroup</code> takes the category of the group and starts the
     * page to add a new entry.
     *
     * @param gcmd The command which has been selected by clicking on a group.
     */
    private void showGroup(NewEntryCommand gcmd) {

        // A null item makes the form create a new entry in the group's category.
        output.showItemForm(null, gcmd.getCategory());
    }

    /**
     * Method <code>openCategory</code> takes the category of the command.
     *
     * @param ocmd The command which has been selected by opening a category.
     */
    private void openCategory(OwnedCommand ocmd) {

        Category c = ocmd.getOwner();

        // High security categories are reached only through a password prompt. The true flag here
        // contrasts with false in editCategory.
        if(c.isHighSecurity()) {

            output.showPasswordPrompt(data.getHighSecurityCredential(), c, true);
        } else {

            output.showCategoryForm(c);
        }
    }

    /**
     * Method <code>openItem</code> takes the entry of the command and starts the
     * item form with it.
     *
     * @param eicmd The command which has been selected.
     */
    private void openItem(MenuCommand eicmd) {

        MenuItem i = eicmd.getEntity();

        output.showItemForm(i, i.getCategory());
    }

    /**
     * Method <code>deleteCategory</code> takes the category of the command and, after
     * confirmation, removes it from the stored categories.
     *
     * @param ocmd The command which has been selected to remove the entry.
     */
    private void deleteCategory(OwnedCommand ocmd) {

        Category c = ocmd.getOwner();

        // isConfirmed is read right after showConfirm, so the answer must be known when
        // showConfirm returns.
        output.showConfirm(Strings.getString(84), Strings.getString(116));

        if(output.isConfirmed()) {

            try {
                // removeElement drops the first category equal to c, together with all the items
                // it holds.
                data.getCategories().removeElement(c);
            } catch(IOException e) {

                e.printStackTrace();
            } catch(ProcessException failException) {
                
                failException.printStackTrace();
            }

            // after this we are ready to tell the user everything succeeded
            output.showInfo(Strings.getString(25), Strings.getString(37));
        }

        output.returnToMain();
    }

    /**
     * Method <code>deleteItem</code> takes the entry of the command and, after confirmation,
     * removes it from its category.
     *
     * @param eicmd The command which has been selected to remove the entry.
     */
    private void deleteItem(MenuCommand eicmd) {

        // entry and its category
        MenuItem i = eicmd.getEntity();
        // This relies on the item's category back-reference, which Category.addItem and
        // replaceItem set.
        Category c = i.getCategory();

        // ask the user for the final approval
        output.showConfirm(Strings.getString(84), Strings.getString(105));

        // if the answer is yes, we do proceed to deleting
        if(output.isConfirmed()) {

            // let the category object take the responsibility for item deletion
            c.removeItem(i);

            // inform the user that everything succeeded
            output.showInfo(Strings.getString(25), Strings.getString(6));
        }

        output.returnToMain();
    }

    /**
     * Method <code>saveCategory</code> validates the input and creates or replaces a <code>Category</code>.
     *
     * @param m The incoming model data.
     */
    private void saveCategory(ModelCommand m) {

        // An empty or null name skips all checks and only shows an error.
        String jcategory = m.getDescription();

        // A new Category is built even when editing. Only the exact hint "high" makes it high
        // security, and the hint must not be null.
        if(jcategory != null && !jcategory.equals("")) {

            // whether we insert a low security or a high one depends on the hint
            Category c = new Category(jcategory, (m.getHint().equals("high")));

            // the category being edited, null when a new one is created
            Category owner = m.getOwner();

            Vector c_top = null;

            try {

                // This list is the stored one, so the changes below act on the model directly.
                c_top = data.getCategories();


                // because we differentiate between creation and update we've got two different
                // approaches in verifying
                if(owner == null) {

                    // check if the user gives a category name which already does exist and show an error message if so
                    if(c.isNameTaken(jcategory, c_top)) {

                        // show the error message and return
                        output.showError(Strings.getString(18), Strings.getString(79) + Strings.getString(42));
                        return;
                    }

                    // in the case the maximum of category entries will be exceeded, a suitable messagebox pops up
                    if(c_top.size() == 7) {

                        // Only a list of exactly seven categories blocks creation. Each creation
                        // adds one, so the list stays at seven or fewer if it starts there.
                        output.showError(Strings.getString(18), Strings.getString(11) + Strings.getString(42));
                        return;
                    }
                } else {

                    // the name may only be taken by the currently edited category itself
                    if(c.isNameTaken(jcategory, c_top) && !c.getName().equals(owner.getName())) {

                        // show the error message and return
                        output.showError(Strings.getString(18), Strings.getString(79) + Strings.getString(42));
                        // Keeping the owner's own name passes; for example, saving "A" as "A" is
                        // accepted, but saving "A" as an existing "B" is refused.
                        return;
                    }
                }
            } catch(IOException e) {

                e.printStackTrace();
            } catch(ProcessException failException) {

                failException.printStackTrace();
            }

            // a high security category needs a high security credential first
            if(c.isHighSecurity() && data.getHighSecurityCredential() == null) {

                // A high security category needs the high security credential first. The category
                // is not saved and must be submitted again afterwards.
                output.showCredentialForm("highSecurityID", true);
                return;
            }

            if(owner == null) {

                // insert this newly created category
                c_top.addElement(c);
                output.showInfo(Strings.getString(25), Strings.getString(119));
            } else {

                // The replacement keeps the old position. Items move through addItem, so they
                // point to the new category and items with clashing keys are skipped.
                int idx = c_top.indexOf(owner);

                // move all existing entries to the new category
                c.addItems(owner.getItems());

                // replace the edited category with the new one
                c_top.setElementAt(c, idx);
                output.showInfo(Strings.getString(25), Strings.getString(98));
            }

            // cleanup resources
            output.refreshMenu();
            // The menu is refreshed before returning so that the new or renamed category appears.
            output.returnToMain();
        } else {

            // the user forgot to input the category name, so tell him
            output.showError(Strings.getString(101), Strings.getString(1));
        }
    }

    /**
     * The command <code>saveItem</code> will handle the request for saving an item.
     * It will transfer the input into a <code>MenuItem</code>.
     * Depending on whether an item is currently edited, a new item is added to the category or the
     * existing item is updated or replaced. Finally it will supply a feedback to the user.
     *
     * @param sicmd Contains all relevant information that are necessary to save an item. Especially it
     * contains the input given by the user.
     */
    private void saveItem(SaveItemCommand sicmd) {

        // The SaveItemCommand accessors carry the item form fields: the key, the note, the secret
        // and the path.
        String new_key = sicmd.getKey();
        String new_note = sicmd.getNote();
        String new_secret = sicmd.getSecret();
        String new_ref = sicmd.getPath();

        Category owned = sicmd.getCategory();
        // A null old item means a new entry is being created.
        MenuItem olditem = sicmd.getModel();

        if(!validateCategory(owned, new_key, olditem, new_secret)) { return; }

        // The constructor order is key, note, secret, path.
        MenuItem newitem = new MenuItem(new_key, new_note, new_secret, new_ref);

        if (olditem == null) {

            // no entry is currently being edited, so the user created a
            // new entry. so simply add it to the model data and output a success message
            owned.addItem(newitem);

            // release resources and move to the next screen
            output.releaseForm();
            output.showInfo(Strings.getString(25), Strings.getString(54));
        } else {

            // if the key is unchanged, the existing item is just overwritten with new values
            if(olditem.getKey().equals(newitem.getKey())) {

                // With the same key, the existing object is updated in place, so its identity and
                // position in the category stay the same.
                olditem.setSecret(newitem.getSecret());
                olditem.setNote(newitem.getNote());
                olditem.setPath(newitem.getPath());
            } else {

                // we have to replace the old entry of the category with the new one
                owned.replaceItem(olditem, newitem);
            }

            // release resources and move to the next screen
            output.releaseForm();
            output.showInfo(Strings.getString(25), Strings.getString(10));
        }

        output.returnToMain();
    }

    /**
     * Method <code>editCategory</code> shows the selected category, asking for the
     * password first if it is of high security.
     *
     * @param ocmd The command which has been selected.
     */
    private void editCategory(OwnedCommand ocmd) {

        Category c = ocmd.getOwner();

        if(c.isHighSecurity()) {

            output.showPasswordPrompt(data.getHighSecurityCredential(), c, false);
        } else {

            output.showCategory(c);
        }
    }

    /**
     * Method <code>editItem</code> shows the selected entry.
     *
     * @param eicmd The command which has been selected.
     */
    private void editItem(MenuCommand eicmd) {

        output.showItem(eicmd.getEntity());
    }

    /**
     * Method <code>confirmExit</code> opens a dialog for the exit of the
     * application.
     *
     */
    private void confirmExit() {

        // ask the user for the final approval
        output.showConfirm(Strings.getString(106), Strings.getString(117));

        // if the answer is yes, we exit
        if(output.isConfirmed()) {

            // A confirmed exit runs the full shutdown, including the MIDlet exit.
            shutdown();
        } else {

            output.returnToMain();
        }
    }

    /**
     * Method <code>validateRecord</code> checks the user input of the credential page.
     *
     * @param cfmKey The current key, required unless <code>update</code> is set.
     * @param cfmPlace The new key.
     * @param s The repeated new key.
     * @param usr The login.
     * @param psw Required field of the page.
     * @param f The port.
     * @param note Required field of the page.
     * @param mode Either "masterID" or "highSecurityID".
     * @param update Whether the current key need not be given.
     * @return <code>true</code> if all the values are correct, otherwise <code>false</code>
     */
    private boolean validateRecord(final String cfmKey, final String cfmPlace, final String s, final String usr, final String psw, final String f, final String note, String mode, boolean update) throws IOException {

        // The current key may be left out only in update mode. The checks run in order: current
        // key, new key and repeat, the two required fields, the current key match, then the repeat
        // match.
        if(update || (cfmKey != null && !cfmKey.equals(""))) {

            if((cfmPlace != null && !cfmPlace.equals("")) && (s != null && !s.equals(""))) {

                if(!(psw != null && !psw.equals(""))) {

                    output.showError(Strings.getString(113), Strings.getString(1));
                    return false;
                }

                if(!(note != null && !note.equals(""))) {

                    output.showError(Strings.getString(118), Strings.getString(1));
                    return false;
                }

                // In update mode the current key is not compared. Otherwise a stored credential of
                // this kind must exist.
                if(update || cfmKey.equals(data.getCredential(mode).getKey())) {

                    // The new key and its repetition must match exactly.
                    if(cfmPlace.equals(s)) {

                        // the login/port pair must differ from the stored one
                        if(mode.equals("highSecurityID")) {

                            if(data.getStore().getHighSecurityPassword() != null) {

                                String jlogin = data.getStore().getHighSecurityPassword().getLogin();
                                String jport = data.getStore().getHighSecurityPassword().getPort();

                                // The login and port may not repeat the stored pair in either
                                // order. For example, stored login "a" and port "b" refuse both
                                // ("a","b") and ("b","a"). usr and f must be non-null.
                                if((usr.equals(jlogin) && f.equals(jport)) || (f.equals(jlogin) && usr.equals(jport))) {

                                    output.showError(Strings.getString(18), Strings.getString(53));
                                    return false;
                                }
                            }
                        } else {

                            // Every kind other than "highSecurityID" is compared with the master
                            // credential.
                            if(data.getStore().getMasterPassword() != null) {

                                String jlogin = data.getStore().getMasterPassword().getLogin();
                                String jport = data.getStore().getMasterPassword().getPort();

                                if((usr.equals(jlogin) && f.equals(jport)) || (f.equals(jlogin) && usr.equals(jport))) {

                                    output.showError(Strings.getString(18), Strings.getString(53));
                                    return false;
                                }
                            }
                        }

                        return true;
                    } else {

                        output.showError(Strings.getString(96), Strings.getString(34));
                        return false;
                    }
                } else {

                    output.showError(Strings.getString(87), Strings.getString(108));
                    return false;
                }
            } else {

                // in here we intercept if user did not type the new key or its repetition
                output.showError(Strings.getString(96), Strings.getString(1));
                return false;
            }
        } else {

            output.showError(Strings.getString(87), Strings.getString(1));
            return false;
        }
    }

    /**
     * Method <code>validateCredentials</code> checks the user input against the stored credential.
     *
     * @param e The credential whose kind decides which stored credential is compared.
     * @param usr The login.
     * @param s The server.
     * @param f The port.
     * @param psw The secret.
     * @return <code>true</code> if all the values are correct, otherwise <code>false</code>
     */
    private boolean validateCredentials(Credential e, final String usr, final String s, final String f, final String psw) {

        // Server and secret must be filled in. Login and port are not checked for emptiness but
        // must be non-null, and all four must equal the stored credential.
        if(s != null && !s.equals("")) {

            if(psw != null && !psw.equals("")) {

                // The owner's kind selects the stored credential, which must exist.
                if("highSecurityID".equals(e.getKind())) {

                    if(!(usr.equals(data.getHighSecurityCredential().getLogin())) || !(s.equals(data.getHighSecurityCredential().getServer()))
                       || !(f.equals(data.getHighSecurityCredential().getPort())) || !(psw.equals(data.getHighSecurityCredential().getSecret()))) {

                        // mismatch with store
                        output.showError(Strings.getString(18), Strings.getString(31));
                        return false;
                    } else {

                        return true;
                    }
                } else {

                    if(!(usr.equals(data.getMasterCredential().getLogin())) || !(s.equals(data.getMasterCredential().getServer()))
                       || !(f.equals(data.getMasterCredential().getPort())) || !(psw.equals(data.getMasterCredential().getSecret()))) {

                        // mismatch with store
                        output.showError(Strings.getString(18), Strings.getString(31));
                        return false;
                    } else {

                        return true;
                    }
                }
            } else {

                output.showError(Strings.getString(118), Strings.getString(1));
                return false;
            }
        } else {

            output.showError(Strings.getString(113), Strings.getString(1));
            return false;
        }
    }

    /**
     * Method <code>validateCategory</code> checks the user input of the item page.
     *
     * @return <code>true</code> if all the values are correct, otherwise <code>false</code>
     */
    private boolean validateCategory(Category owned, final String new_key, MenuItem oldItem, final String new_secret)
    {

        // Key and secret are required. A key already in the category is accepted only when it is
        // the key of the item being edited.
        if(new_key != null && !new_key.equals("")) {

            if(new_secret != null && !new_secret.equals("")) {

                // we have to check here if the key does already belong to an item
                if(owned.hasItemNamed(new_key)) {

                    // under this condition the only possible way to be acceptable
                    // is, that there is already an entry selected to get edited
                    if(oldItem != null) {

                        // Editing an item and giving it another item's key is refused. A new key
                        // that nobody uses passes through to the final true.
                        if(!oldItem.getKey().equals(new_key)) {

                            output.showError(Strings.getString(101), Strings.getString(79));
                            return false;
                        }

                        return true;
                    } else {

                        // display a warning and return false to let the current state not really change
                        output.showError(Strings.getString(101), Strings.getString(79));
                        return false;
                    }
                }

                return true;
            } else {

                output.showError(Strings.getString(96), Strings.getString(1));
                return false;
            }
        } else {

            output.showError(Strings.getString(101), Strings.getString(1));
            return false;
        }
    }
}
