/*
 * Stores one validation in the pass library's repository and checks that its archived flag alone
 * decides which list getValidationsAndDumpForArchive returns it in. Before the update it is among
 * the unarchived; after, it is among the archived.
 */
package eu.zensarel.nfcniceticket.hce;

import static org.junit.Assert.assertEquals;

import androidx.test.core.app.ApplicationProvider;

import com.android.digimobee.hcemobeepass.usagemodule.repository.Repository;
import com.android.minevel.hcemobeepass.usagemodule.database.validation.entities.Validation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The pass library keeps the phone's validations until they are sent, then archives them. */
@RunWith(RobolectricTestRunner.class)
public class ValidationDatabaseTest {
    @Test
    public void aSentValidationLeavesTheListToSend() {
        // initWith must run before getInstance, which returns the repository built on this
        // context.
        Repository.Companion.initWith(ApplicationProvider.getApplicationContext());
        Repository repository = Repository.Companion.getInstance();
        Validation validation = new Validation();
        validation.setServiceId(164);
        repository.insertValidation(validation);
        // false asks for the validations not yet archived, and the new record is the only one.
        assertEquals(1, repository.getValidationsAndDumpForArchive(false).length);

        validation.setArchived(true);
        // The same object is updated after being flagged. The unarchived list must then be empty,
        // so the update has to change the inserted row rather than add a second one.
        repository.updateValidationInDb(validation);
        assertEquals(0, repository.getValidationsAndDumpForArchive(false).length);
        // true returns the archived validations, and the service id shows it is the same record.
        assertEquals(164, repository.getValidationsAndDumpForArchive(true)[0].getServiceId());
    }
}
