/*
 * Lists the device address book as selectable phone numbers and holds the digit rewrites that move
 * mobile numbers between a shorter and a longer form. readAddressBook opens the PIM contact list
 * read-only and builds one ContactEntry per contact in contacts. It then calls loadAllContacts or
 * filterContacts, which rebuild itemList and items and reuse the row cached on each PhoneField, so
 * a row's selection carries across rebuilds. The update and reverse commands start ReloadTask or
 * RefreshTask on a new thread and put up a loading screen. normalizePhoneNumber and
 * trimPhoneNumber rewrite digits through insertCharAt, removeCharAt and replaceCharAt, each of
 * which bumps the shared transformCount.
 */
package unnamed;

import com.vectorylink.midlets.MainMidlet;

import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.pim.Contact;
import javax.microedition.pim.ContactList;
import javax.microedition.pim.PIM;
import javax.microedition.pim.PIMException;
import javax.microedition.pim.PIMItem;

public final class ContactPickerForm extends BaseForm {

	/**
	 * actionPerformed compares these commands by identity, so each must stay the same object that
	 * was added to the form.
	 */
	private Command updateCommand = new Command(localize("cmUpdate")),
			reverseCommand = new Command(localize("cmReverd")),
			selectAllCommand = new Command(localize("cmSelectAll"));
	/**
	 * loadAllContacts and filterContacts call itemList directly, so it has to be assigned before
	 * either of them runs.
	 */
	ItemList itemList;
	/**
	 * contacts holds one ContactEntry per address-book contact and is refilled by readAddressBook.
	 * phoneEdits gets a PhoneEdit holding the old and new text for each number
	 * normalizePhoneNumber changes.
	 */
	private Vector contacts,phoneEdits;
	/**
	 * items holds only the selectable number rows, not the NumberItem name headers, so select-all,
	 * the counts and the update check see numbers alone.
	 */
	Vector items;
	/**
	 * loadAllContacts and filterContacts count contacts that got a header row here.
	 * readAddressBook counts TEL fields in it first, and that count is overwritten when the list
	 * is built.
	 */
	private int selectedContactCount = 0;
	/**
	 * Counts valid phone fields met while building a list.
	 */
	private int numberCount = 0;
	FormScreen mainForm ;
	int visitedCount= 0;
	TextItem headerText = new TextItem("\n text box ",3,"\ntext box ".length()) ;
	/**
	 * totalContacts counts every enumerated contact, including ones whose read threw.
	 * transformCount counts every digit rewrite and is reset to 0 at each address-book read.
	 */
	int totalContacts = 0,transformCount = 0;
	String currentHeader = "";
	boolean contactMatched = false;
	/**
	 * allSelected records which label the select-all command shows. resetSelectAllCommand and
	 * actionPerformed change the label and this flag together.
	 */
	boolean allSelected=false;
	boolean duplicateFound = false;
	String strippedNumber = null;
	String convertedNumber = null;
	/**
	 * Scratch reference to the row most recently created while building a list.
	 */
	SelectableItem lastItem = null;
	public ContactPickerForm(String title,BorderContainer contentContainer) {
		super(title, null);
		try
		{
			System.gc();		
			Runtime.getRuntime().gc();
			FormScreen.clearCaches();
			setTitle(defaultTitle);
			setContent(content);
			phoneEdits = new Vector();
			mainForm = new FormScreen();
			mainForm.addListener(new SelectionListener(this));
			mainForm.addListener(new ScrollListener(this));
			// Selected and unselected styles receive the same image, margins, border and padding,
			// so the screen looks the same with or without focus.
			mainForm.getSelectedStyle().setBgImage(MainMidlet.resources.getResource("txtBG"));
			mainForm.getUnselectedStyle().setBgImage(MainMidlet.resources.getResource("txtBG"));
			mainForm.getSelectedStyle().setMargin(0, 45);
			mainForm.getUnselectedStyle().setMargin(0, 45);
			mainForm.getSelectedStyle().setMargin(3, 30);
			mainForm.getUnselectedStyle().setMargin(3, 30);
			mainForm.getSelectedStyle().setMargin(1, 30);
			mainForm.getUnselectedStyle().setMargin(1, 30);
			mainForm.getSelectedStyle().setBorder(Theme.getDefault());
			mainForm.getUnselectedStyle().setBorder(Theme.getDefault());
			// The size follows the txtBG image, with 5 added to its height.
			mainForm.setHeight(MainMidlet.resources.getResource("txtBG").getHeight()+5);
			mainForm.setWidth(MainMidlet.resources.getResource("txtBG").getWidth());
			mainForm.setBorder(mainForm.getDefaultBorder());	
			mainForm.getSelectedStyle().setPadding(1, 20);
			mainForm.getUnselectedStyle().setPadding(1, 20);
			mainForm.getSelectedStyle().setPadding(0, 3);
			mainForm.getUnselectedStyle().setPadding(0, 3);
			mainForm.setOrigin(new Point(0, 0));
			mainForm.setScrollable(true);
			mainForm.setSelectedIndex(1);
			// Starts StatusTask with an empty text and builds the loading layout. Commands are
			// then left disabled when the constructor returns.
			showHeaderForm("");	
			this.addCommand(reverseCommand);
			this.addCommand(updateCommand);
			this.addCommand(selectAllCommand);
			setBusy(false);
			setCommandsEnabled(false);
		}
		catch (Exception e) {
		}
	
		
	}
	
	
	
	/**
	 * StatusTask starts on its own thread before the layout is built, so it runs while the screen
	 * is assembled. The header always shows the loading-contacts text; text goes only to the task.
	 */
	private void showHeaderForm(String text)
	{
		System.gc();
		Runtime.getRuntime().gc();
		new Thread(new StatusTask(this, text)).start();	
		String title = MainMidlet.lang.getLoadingContactsText();
		try
		{

			currentHeader = title;		
			BorderContainer content;
			content = new BorderContainer();
			content.setLayout(new BorderLayout());
			content.setLayout(null);
			content.getTitleItem().setAlignment(0);		
			
			// The leading newline starts the header one line lower. The length argument is the
			// length of the whole string, including that newline.
			TextItem titleItem = new TextItem("\n" + currentHeader,3,("\n" + currentHeader).length());
			titleItem.setStyle(Font.STYLE_UNDERLINED);
			titleItem.setSelectable(false);
			titleItem.getSelectedStyle().setTransparency(0);
			titleItem.getUnselectedStyle().setTransparency(0);
			
			
			titleItem.getSelectedStyle().setPadding(0, 10);
			titleItem.getUnselectedStyle().setPadding(0, 10);
			titleItem.getSelectedStyle().setBorder(Theme.getDefault());
			titleItem.getUnselectedStyle().setBorder(Theme.getDefault());
			
			titleItem.getUnselectedStyle().setFgColor(0xffffff);
			titleItem.getSelectedStyle().setFgColor(0xffffff);
			
			// The title item is added but hidden, so only the factory and the loading animation
			// show.
			titleItem.setVisible(false);
			
			content.add("North", titleItem);
			
				ItemFactory factory = new ItemFactory (this);
				factory.setEnabled(true);
				factory.setFocusable(true);
				// The alignment follows MainMidlet.arabic, with the same rule as showLoadingForm.
				if(MainMidlet.arabic)
					factory.setAlignment(3);
				else
					factory.setAlignment(1);
				content.add(factory);
		
			// The command carries the exit label and is handled by ContactsListener, whereas
			// showLoadingForm uses RefreshListener.
			Command reloadCommand = new Command(MainMidlet.lang.getExitTitle());
			content.setListener(new ContactsListener(this));
			content.addCommand(reloadCommand);		
			// If the Loading image cannot be used, a separator is printed and the rest of the
			// screen is still built.
			try
			{
				LoadingIndicator loading = new LoadingIndicator(MainMidlet.resources.getResource("Loading"));
				loading.getUnselectedStyle().setTransparency(0);
				loading.setAlignment(4);
				loading.setVisible(true);
				loading.getUnselectedStyle().setBorder(Theme.getDefault());
				content.add("Center", loading);
			}
			catch (Exception e) 
			{
				System.out.println("============================");
			}
			content.build();		
		}
		catch (Exception e) {
		}
	
		
	}
	
	
	/**
	 * Rebuilds the list from all contacts. For each contact with a valid number it adds a
	 * NumberItem name header, then one row per valid phone field. Example: contact A with two
	 * valid numbers and contact B with none give three rows, selectedContactCount 1, numberCount 2
	 * and items size 2.
	 */
	private void loadAllContacts()
	{
		try
		{
			itemList.setLoading(true);
			selectedContactCount = 0;
			numberCount = 0;
			items = new Vector();
			itemList.clear();
			for (int i = 0; i < contacts.size(); i++) {
				if (((ContactEntry) contacts.elementAt(i)).hasValidNumber()) {
					try
					{
						itemList.addItem(new NumberItem (((ContactEntry) contacts.elementAt(i)).getDisplayName()));
						selectedContactCount++;
					}
					catch (Exception e) {
						// If adding the header throws, continue also skips that contact's numbers,
						// so no number row appears without its header.
						continue;						
					}

					for (int j = 0; j < ((ContactEntry) contacts.elementAt(i))
							.getPhoneFields().size(); j++) {
						try
						{
							PhoneField tmp = (PhoneField) ((ContactEntry) contacts
									.elementAt(i)).getPhoneFields().elementAt(j);
							if (tmp.isValid()) {
								numberCount++;
								// The first build creates a ReloadEntryItem and caches it on its
								// PhoneField. Later builds add that same object again, so its
								// selected flag survives filtering and reloads.
								if(tmp.getItem() == null)
								{
									lastItem = new ReloadEntryItem(
											this, ((PhoneField) 
											((ContactEntry) contacts.elementAt(i)).
											getPhoneFields().elementAt(j)).getNumber(), 
											((ContactEntry) contacts.elementAt(i)).getDisplayName());


									lastItem.setPriority(20);
									items.addElement(lastItem);
									itemList.addItem(lastItem);

									tmp.setItem(lastItem);
								}
								else
								{
									items.addElement(tmp.getItem());
									itemList.addItem(tmp.getItem());
								}
							}

						}
						catch (Exception e) {
							continue;
						}
					}				
					

				}
			}


			// When no contact was listed, mainForm is shown with a header image that depends on
			// MainMidlet.arabic; otherwise the BackGround header is set.
			if (selectedContactCount == 0) {
				
				this.showScreen(mainForm);
				if(MainMidlet.arabic)
					this.setHeader(MainMidlet.resources.getResource("bA"));
				else
					this.setHeader(MainMidlet.resources.getResource("bE"));
				
			} else {
				
				this.setHeader(MainMidlet.resources.getResource("BackGround"));
			} 
			
			
			// The label goes back to select-all even though reused rows may still be selected.
			resetSelectAllCommand();
		}
		catch (Exception e) {
		}
	}
	
	/**
	 * Performs the same rebuild as loadAllContacts but keeps only contacts whose first name starts
	 * with text, compared in lower case, and then refreshes the view. Example: text "ah" keeps
	 * "Ahmed " and "AHLAM " but drops "Sara ". An empty text matches any first name.
	 */
	private void filterContacts(String text)
	{
		selectedContactCount = 0;
		numberCount = 0;
		items = new Vector();
		itemList.clear();
		itemList.setLoading(true);
		for (int i = 0; i < contacts.size(); i++) {
			if (!((ContactEntry) contacts.elementAt(i)).hasValidNumber()) {
				continue;
			}
			// The first name keeps the space that readAddressBook appends, which does not affect
			// this prefix test.
			if (!((ContactEntry) contacts.elementAt(i)).getFirstName()
					.toLowerCase().startsWith(text.toLowerCase())) {
				continue;
			}
			selectedContactCount++;
			itemList.addItem(new NumberItem (((ContactEntry) contacts.elementAt(i)).getDisplayName()));
			for (int j = 0; j < ((ContactEntry) contacts.elementAt(i))
					.getPhoneFields().size(); j++) {
				try
				{
					PhoneField tmp = (PhoneField) ((ContactEntry) contacts
							.elementAt(i)).getPhoneFields().elementAt(j);
					if (tmp.isValid()) {
						numberCount++;
						if(tmp.getItem() == null)
						{
							lastItem = new ReloadEntryItem(
									this, ((PhoneField) 
									((ContactEntry) contacts.elementAt(i)).
									getPhoneFields().elementAt(j)).getNumber(), 
									((ContactEntry) contacts.elementAt(i)).getDisplayName());


							lastItem.setPriority(20);
							items.addElement(lastItem);
							itemList.addItem(lastItem);

							tmp.setItem(lastItem);
						}
						else
						{
							items.addElement(tmp.getItem());
							itemList.addItem(tmp.getItem());
						}
					}
				}
				catch (Exception e) {}
			}
		}
		resetSelectAllCommand();

		this.refreshView();
	}
	
	/**
	 * Runs after every rebuild so the label and allSelected agree on a fresh list.
	 */
	private void resetSelectAllCommand()
	{
		selectAllCommand.setLabel(localize("cmSelectAll"));
		allSelected=false;
	}
	
	/**
	 * Removes dots, hyphens, spaces and parentheses and keeps every other character, including
	 * '+'. Example: "+20 (12) 345-6.78" becomes "+2012345678". An empty input gives an empty
	 * string.
	 */
	public static String stripPhoneFormatting(String number)
	{
		char[] old = number.toCharArray();
		StringBuffer buf = new StringBuffer();
		for(int i=0;i<old.length;i++)
		{
			if(old[i] != '.' && old[i] != '-' && old[i] != ' ' && old[i] != '(' && old[i] != ')')
			{
				buf.append(old[i]);
			}
		}
		return buf.toString();
	}
	
	/**
	 * Stops at the first exception and returns the count reached so far, or 0 when items is null.
	 */
	private int countSelectedItems()
	{
		int count = 0;
		try
		{
			for(int i=0;i<items.size();i++)
			{
				SelectableItem item = (SelectableItem) (items.elementAt(i));
				if(item.selected)count++;
			}		
		}
		catch (Exception e) {
		}
		
		return count;
		
	}
	
	private void reloadContacts()
	{
		try
		{
			System.gc();		
			Runtime.getRuntime().gc();
	
		}
		catch (Exception e) {
		}
		// The thread starts before the loading screen is built, so RefreshTask may already be
		// running when the screen appears.
		new Thread(new RefreshTask(this)).start();
		showLoadingForm(MainMidlet.lang.getUndoingMessage());
			
	}
	
	
	/**
	 * Builds the same layout as showHeaderForm, but keeps the title in the headerText field and
	 * sends commands to RefreshListener. It starts no StatusTask.
	 */
	private void showLoadingForm(String text)
	{
		try
		{
			currentHeader = text;
			
			BorderContainer content;
			content = new BorderContainer();
			content.setLayout(new BorderLayout());
			content.setLayout(null);
			content.getTitleItem().setAlignment(0);
			headerText = new TextItem("\n" + currentHeader,3,("\n" + currentHeader).length());
			headerText.setStyle(Font.STYLE_UNDERLINED);
			headerText.setSelectable(false);
			headerText.getSelectedStyle().setTransparency(0);
			headerText.getUnselectedStyle().setTransparency(0);
			headerText.getSelectedStyle().setPadding(0, 10);
			headerText.getUnselectedStyle().setPadding(0, 10);
			headerText.getSelectedStyle().setBorder(Theme.getDefault());
			headerText.getUnselectedStyle().setBorder(Theme.getDefault());
			headerText.getUnselectedStyle().setFgColor(0xffffff);
			headerText.getSelectedStyle().setFgColor(0xffffff);
			
			headerText.setVisible(false);
			
			content.add("North", headerText);
			

			
			ItemFactory factory = new ItemFactory (this);
			factory.setEnabled(true);
			factory.setFocusable(true);
			if(MainMidlet.arabic)
				factory.setAlignment(3);
			else
				factory.setAlignment(1);
			content.add(factory);
		
			
			
			
			Command reloadCommand = new Command(MainMidlet.lang.getExitTitle());

			content.setListener(new RefreshListener(this));
			content.addCommand(reloadCommand);		
			try
			{
				LoadingIndicator loading = new LoadingIndicator(MainMidlet.resources.getResource("Loading"));
				loading.getUnselectedStyle().setTransparency(0);
				loading.setAlignment(4);

				loading.setVisible(true);
				loading.getUnselectedStyle().setBorder(Theme.getDefault());
				content.add("Center", loading);
			}
			catch (Exception e) 
			{
				System.out.println("============================");
			}
			
			content.build();	
		}
		catch (Exception e) {
		}
		
	}
	
	/**
	 * Returns old with c inserted at index, one character longer. Example:
	 * insertCharAt("0121234567", 2, '2') copies "01", writes '2', then shifts the rest right,
	 * giving "01221234567". An index below 0 or past old.length() throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private String insertCharAt(String old,int index,char c)
	{
		char[] oldChars = old.toCharArray();
		char[] newChars = new char[oldChars.length + 1];
		
		for(int i=0;i<newChars.length;i++)
		{
			if(i<=index - 1)
				newChars[i] = oldChars[i];
			else if(i == index)
				newChars[i] = c;
			else 
				newChars[i] = oldChars[i-1];
		}
		transformCount++;
		return new String(newChars);
	}
	
	/**
	 * Returns old without the character at index. Example: removeCharAt("01221234567", 2) gives
	 * "0121234567", which undoes the insert above. Any index at or past the last position drops
	 * the last character, and an empty old throws because the new array would have length -1.
	 */
	private String removeCharAt(String old,int index)
	{
		char[] oldChars = old.toCharArray();
		char[] newChars = new char[oldChars.length - 1];
		
		for(int i=0;i<newChars.length;i++)
		{
			if(i<=index - 1)
				newChars[i] = oldChars[i];

			else
				newChars[i] = oldChars[i+1];
		}
		transformCount++;
		return new String(newChars);
	}
	
	// Always writes '5' at the index; the passed character is not used.
	private String replaceCharAt(String old,int index,char c)
	{
		// The length stays the same. Example: "01201234567" with index 2 becomes "01501234567". An
		// index outside the string leaves it unchanged but still bumps transformCount.
		char[] oldChars = old.toCharArray();
		char[] newChars = new char[oldChars.length];
		
		for(int i=0;i<newChars.length;i++)
		{
			if(i<=index - 1)
				newChars[i] = oldChars[i];
			else if(i == index)
				newChars[i] = '5';
			else 
				newChars[i] = oldChars[i];
		}
		transformCount++;
		return new String(newChars);
	}
	public final void actionPerformed(CommandEvent ev) {
		// The base class handles the event first, then the three form commands are matched.
		super.actionPerformed(ev);
		if (ev.getCommand() == selectAllCommand) {
			if(items.size() == 0)
			{
				Alert.show("", MainMidlet.lang.getNoContactsMessage(), MainMidlet.lang.getOkLabel(), "", 4, null, 9000L, null);
				return;
			}
			// Sets or clears every row in items, flips the label and refreshes. Rows hidden by a
			// filter are not in items, so they keep their state.
			if(!allSelected)
			{

				for(int i=0;i<items.size();i++)
				{
					((SelectableItem)items.elementAt(i)).setSelected(true);
				}
				selectAllCommand.setLabel(localize("cmUnSelectAll"));
				allSelected = true;
				refreshView();
			}
			else
			{
				for(int i=0;i<items.size();i++)
				{
					((SelectableItem)items.elementAt(i)).setSelected(false);
				}
				selectAllCommand.setLabel(localize("cmSelectAll"));
				allSelected = false;
				refreshView();
			}
		} else if (ev.getCommand() == updateCommand) {
			// Refills items from all contacts, ignoring any active filter. A new ReloadEntryItem
			// made here is not cached on its PhoneField, unlike in loadAllContacts.
			items.removeAllElements();			
			for (int i = 0; i < contacts.size(); i++) {
				if (!((ContactEntry) contacts.elementAt(i)).hasValidNumber()) {
					continue;
				}
				for (int j = 0; j < ((ContactEntry) contacts.elementAt(i))
						.getPhoneFields().size(); j++) {
					try
					{
						PhoneField tmp = (PhoneField) ((ContactEntry) contacts
								.elementAt(i)).getPhoneFields().elementAt(j);
						if (tmp.isValid()) {
							numberCount++;
							if(tmp.getItem() == null)
							{
								lastItem = new ReloadEntryItem(
										this, ((PhoneField) 
										((ContactEntry) contacts.elementAt(i)).
										getPhoneFields().elementAt(j)).getNumber(), 
										((ContactEntry) contacts.elementAt(i)).getDisplayName());

								items.addElement(lastItem);
							}
							else
							{
								items.addElement(tmp.getItem());
							}
						}
					}
					catch (Exception e) {}
				}
			}
			
			if(items.size() == 0)
			{
				Alert.show("", MainMidlet.lang.getNoContactsMessage(), MainMidlet.lang.getOkLabel(), "", 4, null, 9000L, null);
				return;
			}
			
			// ReloadTask starts only when at least one row is selected. The label switches to
			// unselect-all before the thread starts and the loading screen is shown.
			if(hasSelectedItems())
			{
				selectAllCommand.setLabel(localize("cmUnSelectAll"));
				allSelected = true;
				try
				{
					System.gc();
					Runtime.getRuntime().gc();
				}
				catch (Exception e) {
				}
				new Thread(new ReloadTask(this)).start();
				showLoadingForm(MainMidlet.lang.getConvertingNewMessage());
			}
			else
			{
				Alert.show("", MainMidlet.lang.getNoSelectionMessage(), MainMidlet.lang.getOkLabel(), "", 4, null, 2000L, null);
			}
						

		} else if (ev.getCommand() == reverseCommand) {
			
			// readAddressBook clears this flag at every read, and then only the alert shows. When
			// the flag is set, both branches call reloadContacts, and with a selection the label
			// and allSelected change first.
			if(MainMidlet.IS_CONTAINS_NEWFORMAT)
			{
				if(hasSelectedItems())
				{
					selectAllCommand.setLabel("Unselect All");
					allSelected = false;					
					reloadContacts();
				}
				else
				{
					reloadContacts();
				}				
			}
			else
			{
				Alert.show("", MainMidlet.lang.getNoNumbersMessage(), MainMidlet.lang.getOkLabel(), "", 4, null, 10000L, null);
			}

			
		}
	}
	
	/**
	 * Returns at the first selected row. It has no catch, so a null items throws here.
	 */
	private boolean hasSelectedItems()
	{
		for(int i=0;i<items.size();i++)
		{
			SelectableItem item = (SelectableItem)items.elementAt(i);
			if(item.selected)return true;
		}
		return false;
	}
	/**
	 * Puts a blank indicator, 70 high, into the North region of form.
	 */
	static void showBlankHeader(ContactPickerForm form)
	{
		LoadingIndicator indicator = new LoadingIndicator(" ");
		indicator.setHeight(70);
		form.addRegion("North", indicator);
	}
	
	/**
	 * Resets the counters and IS_CONTAINS_NEWFORMAT and fills form.contacts from the PIM contact
	 * list, opened read-only. It then builds the list with loadAllContacts when filterText is
	 * empty, and with filterContacts otherwise.
	 */
	static void readAddressBook(ContactPickerForm form,String filterText)
	{
		try {
			form.contacts = new Vector();
			MainMidlet.IS_CONTAINS_NEWFORMAT = false;
			form.totalContacts= 0;
			ContactEntry con = new ContactEntry();
			form.transformCount = 0;
			form.selectedContactCount = 0;
			form.numberCount = 0;

			// The opened list is stored on the midlet, then closed and set to null after the loop.
			MainMidlet.getMainMidlet().addressbook = (ContactList) PIM.getInstance().openPIMList(PIM.CONTACT_LIST, PIM.READ_ONLY);
			Enumeration elements = MainMidlet.getMainMidlet().addressbook.items();			

			while (elements.hasMoreElements()) {
				// Each contact has its own catch, so a bad contact is logged and skipped without
				// ending the read, and it still counts in totalContacts.
				try {
					++form.totalContacts;
					Contact conObj = (Contact) elements.nextElement();
					ContactEntry entry = new ContactEntry();
					try {
						// Index 1 of NAME, which JSR 75 defines as NAME_GIVEN, becomes the first
						// name with a space appended, so a stored "Null" turns into "Null " and
						// fails the compare. Index 0, NAME_FAMILY, is the last name.
						String name = conObj.getStringArray(Contact.NAME,0)[1] + " ";

						if (name != null && !name.equalsIgnoreCase("Null ")) {
							entry.setFirstName(name);
						}

					} catch (Exception e) {}
					try {
						String name = conObj.getStringArray(Contact.NAME,0)[0];

						if (name != null && !name.startsWith("Null ")) {
							entry.setLastName(name);
						}

					} catch (Exception e) {
					}
					try {

						String name = conObj.getString(Contact.ORG,
								0);

						if (name != null && !name.startsWith("Null ")) {
							entry.setCompany(name);
						}

					} catch (Exception e) {

					}


					// Only TEL fields are read; the default case skips every other field id.
					int[] fieldIds = conObj.getFields();
					for (int i = 0; i < fieldIds.length; i++) {						
						int fieldId = fieldIds[i];

						switch (fieldId) {

						case Contact.TEL:
							form.selectedContactCount++;
							int dataType = MainMidlet.getMainMidlet().addressbook
									.getFieldDataType(fieldId);
							// Numbers are read only when the list reports STRING data for TEL.
							// Each value is added on its own, and a value that throws is skipped.
							if (dataType == PIMItem.STRING) {
								for (int sCounter = 0; sCounter < conObj.countValues(Contact.TEL); sCounter++) {
									try {
										entry
											.addPhoneNumber(conObj
													.getString(
															Contact.TEL,
															sCounter));
									} catch (Exception e) {
										System.out.println("Henaaaaaa");
										e.printStackTrace();
										continue;
									}
								}
							}
							break;

						default:
							break;
						}

					}
					form.contacts.addElement(entry);
				} catch (Exception e) {
					System.out.println("Henaaaaaa22222==========");
					e.printStackTrace();
				}

			}
			
			if (MainMidlet.getMainMidlet().addressbook != null) {
				MainMidlet.getMainMidlet().addressbook.close();
				MainMidlet.getMainMidlet().addressbook = null;
			}
		} catch (PIMException ie) {
			ie.printStackTrace();
		} catch (SecurityException ie) {
			// The accept-warning alert is shown, and exit is called whichever way the alert
			// returns.
			if (Alert.show("", MainMidlet.lang.getAcceptWarning(), MainMidlet.lang.getOkLabel(),"", 3, null, 0L, null)) {
				MainMidlet.getMainMidlet().exit();
			}
			MainMidlet.getMainMidlet().exit();
		} catch (Exception e) {
		}
		
		// This also runs after any of the catches, so a failed read still builds the list from the
		// contacts collected so far.
		if(filterText.equalsIgnoreCase(""))form.loadAllContacts();
		else  form.filterContacts(filterText);
	}

	
	/**
	 * Static entry to filterContacts for callers that hold a form reference.
	 */
	static void filterContactsBy(ContactPickerForm form, String text,boolean doNotReload)
	{
		form.filterContacts(text);
	}

	/**
	 * Static entry to countSelectedItems.
	 */
	static int getSelectedCount(ContactPickerForm form)
	{
		return form.countSelectedItems();
	}
	
	// Inserts the extra digit into short mobile numbers and records each changed number.
	static String normalizePhoneNumber(ContactPickerForm form,String number)
	{
		// Branches test prefix and exact length, and the first match wins. Example: "0121234567"
		// (012, length 10) gets '2' inserted at index 2, giving "01221234567", and a PhoneEdit is
		// recorded. A number of any other length comes back unchanged with no record.
		String tmp = number ;
		if((number.startsWith("+2011") || number.startsWith("+2014")) && number.length() == 12)
		{
			// Example: "+20111234567" has length 12, so '1' goes in at index 3, giving
			// "+201111234567".
			tmp = form.insertCharAt(number, 3, '1');
			form.phoneEdits.addElement(new PhoneEdit(form, number, tmp));
		}
		else if((number.startsWith("002011") || number.startsWith("002014")) && number.length() == 13)
		{
			tmp = form.insertCharAt(number, 4, '1');
			form.phoneEdits.addElement(new PhoneEdit(form, number, tmp));

		}
		else if((number.startsWith("011") || number.startsWith("014")) && number.length() == 10)
		{
			tmp = form.insertCharAt(number, 1, '1');
			form.phoneEdits.addElement(new PhoneEdit(form, number, tmp));

		}
		else if((number.startsWith("+2012") || number.startsWith("+2018") || number.startsWith("+2017")) && number.length() == 12)
		{
			tmp = form.insertCharAt(number, 4, '2');
			form.phoneEdits.addElement(new PhoneEdit(form, number, tmp));
		}
		else if((number.startsWith("002012") || number.startsWith("002018") || number.startsWith("002017")) && number.length() == 13)
		{
			tmp = form.insertCharAt(number, 5, '2');
			form.phoneEdits.addElement(new PhoneEdit(form, number, tmp));

		}
		else if((number.startsWith("012") || number.startsWith("018") || number.startsWith("017")) && number.length() == 10)
		{
			tmp = form.insertCharAt(number, 2, '2');
			form.phoneEdits.addElement(new PhoneEdit(form, number, tmp));

		}
		else if((number.startsWith("+2010") || number.startsWith("+2016") || number.startsWith("+2019")) && number.length() == 12)
		{
			tmp = form.insertCharAt(number, 4, '0');
			form.phoneEdits.addElement(new PhoneEdit(form, number, tmp));
		}
		else if((number.startsWith("002010") || number.startsWith("002016") || number.startsWith("002019")) && number.length() == 13)
		{
			tmp = form.insertCharAt(number, 5, '0');
			form.phoneEdits.addElement(new PhoneEdit(form, number, tmp));

		}
		else if((number.startsWith("010") || number.startsWith("016") || number.startsWith("019")) && number.length() == 10)
		{
			tmp = form.insertCharAt(number, 2, '0');
			form.phoneEdits.addElement(new PhoneEdit(form, number, tmp));

		}
		else if((number.startsWith("+2015") || number.startsWith("002015") || number.startsWith("015")))
		{
			
			// This group needs length 11, 13 or 14 for its three spellings, and a digit 0, 1 or 2
			// after the 015 part; anything else keeps the number. A PhoneEdit is added only when
			// the text really changed.
			if(number.startsWith("015") && number.length() == 11)
			{
				// The digit after 015 picks the new prefix. Example: "01501234567" becomes "012" +
				// "01234567", which is "01201234567".
				if(number.startsWith("0150"))
				{
					// These rewrites bump transformCount themselves, because they do not go
					// through insertCharAt.
					form.transformCount++;
					String end = number.substring(3);
					tmp = "012" + end;
				}
				else if(number.startsWith("0151"))
				{
					form.transformCount++;
					String end = number.substring(3);
					tmp = "010" + end;
				}
				else if(number.startsWith("0152"))
				{
					form.transformCount++;
					String end = number.substring(3);
					tmp = "011" + end;
				}
				else
				{					
					tmp = number;
				}	
			}
			else if(number.startsWith("+2015") && number.length() == 13)
			{
				// Example: "+201501234567" keeps substring(5), "01234567", behind "+2012", giving
				// "+201201234567".
				if(number.startsWith("+20150"))
				{
					form.transformCount++;
					String end = number.substring(5);
					tmp = "+2012" + end;
				}
				else if(number.startsWith("+20151"))
				{
					form.transformCount++;
					String end = number.substring(5);
					tmp = "+2010" + end;
				}
				else if(number.startsWith("+20152"))
				{
					form.transformCount++;
					String end = number.substring(5);
					tmp = "+2011" + end;
				}
				else
				{					
					tmp = number;
				}	
				
			}
			else if(number.startsWith("002015") && number.length() == 14)
			{
				// Example: "00201501234567" keeps substring(6), "01234567", behind "002012",
				// giving "00201201234567".
				if(number.startsWith("0020150"))
				{
					form.transformCount++;
					String end = number.substring(6);
					tmp = "002012" + end;
				}
				else if(number.startsWith("0020151"))
				{
					form.transformCount++;
					String end = number.substring(6);
					tmp = "002010" + end;
				}
				else if(number.startsWith("0020152"))
				{
					form.transformCount++;
					String end = number.substring(6);
					tmp = "002011" + end;
				}
				else
				{					
					tmp = number;
				}	
				
			}
			else
			{
				tmp = number;
			}

			if(!tmp.equals(number))
				form.phoneEdits.addElement(new PhoneEdit(form, number, tmp));
		}
		// When no branch applies, number itself is returned.
		return tmp;

	}
	
	static void showHeaderFormFor(ContactPickerForm form,String text)
	{
		form.showHeaderForm(text);
	}
	
	// Removes the extra digit from long mobile numbers, or replaces one digit with '5'.
	static String trimPhoneNumber(ContactPickerForm form,String number)
	{
		// The branches mirror normalizePhoneNumber's inserts for the same prefixes one digit
		// longer. Example: "01221234567" loses index 2 and becomes "0121234567". No PhoneEdit is
		// recorded here, but every rewrite bumps transformCount.
		String tmp = number ;
		
		if((number.startsWith("+20111") || number.startsWith("+20114")) && number.length() == 13)
		{
			tmp = form.removeCharAt(number, 3);
		}
		else if((number.startsWith("0020111") || number.startsWith("0020114")) && number.length() == 14)
		{
			tmp = form.removeCharAt(number, 4);

		}
		else if((number.startsWith("0111") || number.startsWith("0114")) && number.length() == 11)
		{
			tmp = form.removeCharAt(number, 1);

		}
		else if((number.startsWith("+20122") || number.startsWith("+20128") || number.startsWith("+20127")) && number.length() == 13)
		{
			tmp = form.removeCharAt(number, 4);
		}
		else if((number.startsWith("0020122") || number.startsWith("0020128") || number.startsWith("0020127")) && number.length() == 14)
		{
			tmp = form.removeCharAt(number, 5);

		}
		else if((number.startsWith("0122") || number.startsWith("0128") || number.startsWith("0127")) && number.length() == 11)
		{
			tmp = form.removeCharAt(number, 2);

		}
		else if((number.startsWith("+20100") || number.startsWith("+20106") || number.startsWith("+20109")) && number.length() == 13)
		{
			tmp = form.removeCharAt(number, 4);
		}
		else if((number.startsWith("0020100") || number.startsWith("0020106") || number.startsWith("0020109")) && number.length() == 14)
		{
			tmp = form.removeCharAt(number, 5);

		}
		else if((number.startsWith("0100") || number.startsWith("0106") || number.startsWith("0109")) && number.length() == 11)
		{
			tmp = form.removeCharAt(number, 2);

		}
		else if((number.startsWith("0120") || number.startsWith("0101") || number.startsWith("0112")) && number.length() == 11)
		{
			// Example: "01201234567" becomes "01501234567", which normalizePhoneNumber turns back
			// into "01201234567". Likewise "0101..." becomes "0151..." and goes back to "0101...".
			tmp = form.replaceCharAt(number, 2, '5');

		}
		else if((number.startsWith("+20120") || number.startsWith("+20101") || number.startsWith("+20112")) && number.length() == 13)
		{
			tmp = form.replaceCharAt(number, 4, '5');
		}
		else if((number.startsWith("0020120") || number.startsWith("0020101") || number.startsWith("0020112")) && number.length() == 14)
		{
			tmp = form.replaceCharAt(number, 5, '5');
		}
		else if(number.startsWith("0120") && number.length() == 11)
		{
			tmp = form.replaceCharAt(number, 2, '5');
		}
		return tmp;

	}
}
