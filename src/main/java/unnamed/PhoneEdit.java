/*
 * Takes a form and old and new numbers, and keeps none of them.
 */
package unnamed;

final class PhoneEdit{

    public PhoneEdit(ContactPickerForm contactPickerForm, String oldNumber, String newNumber) {
    }
}
