/*
 * Opens the dialler, mail, Skype or an image viewer for a contact detail, and does nothing when no
 * app handles the request. It also prepares ContentProviderOperation batches that add a speaker or
 * attendee as a new device contact, built lazily inside an Observable and only returned. In each
 * batch the raw contact insert comes first, and every data row points back to it.
 */
package pro.zensatro.zensatro.support.utils;

import android.content.ActivityNotFoundException;
import android.content.ContentProviderOperation;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds;

import java.util.ArrayList;

import pro.zensatro.zensatro.models.content.users.Attendee;
import pro.zensatro.zensatro.models.content.users.Speaker;

import rx.Observable;

/**
 * Hands a person's contacts to the apps that handle them, and builds the operations that write a
 * person into the device's contacts.
 */
public class IntentHelper {

    public static void wrapDialIntent(Context context, String phone) {
        // ACTION_DIAL only fills in the dialler; the number goes into the tel URI as given.
        start(context, new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }

    public static void wrapEmailIntent(Context context, String email) {
        // SENDTO with a mailto URI limits the choice to mail apps.
        start(context, new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email)));
    }

    public static void wrapSkypeIntent(Context context, String skype) {
        // The ?call query asks the skype handler to place a call to that name.
        start(context, new Intent(Intent.ACTION_VIEW, Uri.parse("skype:" + skype + "?call")));
    }

    /** A person without a photo has nothing to show. */
    public static void wrapPhotoViewIntent(Context context, String url) {
        if (StringUtils.isNonEmpty(url)) {
            start(context, new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(url), "image/*"));
        }
    }

    private static void start(Context context, Intent intent) {
        try {
            // Callers cannot tell whether anything opened; a missing handler ends here with no
            // message.
            context.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
            // No app on the device handles it.
        }
    }

    public static Observable<ArrayList<ContentProviderOperation>> getAddContactsObservable(Context context, Speaker speaker) {
        // fromCallable defers the build until subscription, so the speaker's fields are read on
        // whatever scheduler the subscriber uses.
        return Observable.fromCallable(() -> contactOperations(speaker.getName(), speaker.getPhone(),
                speaker.getEmail(), speaker.getCompany(), speaker.getJobTitle()));
    }

    public static Observable<ArrayList<ContentProviderOperation>> getAddContactsObservable(Context context, Attendee attendee) {
        // Same batch for an attendee; only the source of the five fields differs.
        return Observable.fromCallable(() -> contactOperations(attendee.getName(), attendee.getPhone(),
                attendee.getEmail(), attendee.getCompany(), attendee.getJobTitle()));
    }

    private static ArrayList<ContentProviderOperation> contactOperations(String name, String phone, String email,
                                                                        String company, String jobTitle) {
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        // Must stay at index 0, because every data row refers back to it; a null account type and
        // name make it a local, device-only contact.
        operations.add(ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI)
                .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null)
                .withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null)
                .build());
        // The name row is always added, even when the name is null or empty.
        operations.add(data(CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
                .withValue(CommonDataKinds.StructuredName.DISPLAY_NAME, name).build());
        if (StringUtils.isNonEmpty(phone)) {
            // Stored as a work number.
            operations.add(data(CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                    .withValue(CommonDataKinds.Phone.NUMBER, phone)
                    .withValue(CommonDataKinds.Phone.TYPE, CommonDataKinds.Phone.TYPE_WORK).build());
        }
        if (StringUtils.isNonEmpty(email)) {
            operations.add(data(CommonDataKinds.Email.CONTENT_ITEM_TYPE)
                    .withValue(CommonDataKinds.Email.ADDRESS, email)
                    .withValue(CommonDataKinds.Email.TYPE, CommonDataKinds.Email.TYPE_WORK).build());
        }
        // One organisation row carries both fields, so it is added when either is set, and the
        // other may go in as null.
        if (StringUtils.isNonEmpty(company) || StringUtils.isNonEmpty(jobTitle)) {
            operations.add(data(CommonDataKinds.Organization.CONTENT_ITEM_TYPE)
                    .withValue(CommonDataKinds.Organization.COMPANY, company)
                    .withValue(CommonDataKinds.Organization.TITLE, jobTitle).build());
        }
        return operations;
    }

    /** A data row of the raw contact inserted first in the batch. */
    private static ContentProviderOperation.Builder data(String mimeType) {
        // The back reference takes the id produced by operation 0 of the same batch, which is why
        // the raw contact insert goes first.
        return ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                .withValue(ContactsContract.Data.MIMETYPE, mimeType);
    }
}
