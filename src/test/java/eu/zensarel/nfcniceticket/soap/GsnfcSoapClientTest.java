/*
 * Each test starts a fresh local SOAP server and builds a SOAP 1.2 binding on the address it
 * returns. The server keeps state between calls within a test, so the order of calls matters. The
 * user test registers, sees a second registration flagged, fails a login and then succeeds. The
 * tariff test selects a tariff, loads it with the returned transaction number and asks its status.
 * The service test shows identification failing until instantiation, then working, then failing
 * again after invalidation.
 */
package eu.zensarel.nfcniceticket.soap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.FensaLio.WebServices.Service.ApplicationInfoType;
import com.FensaLio.WebServices.Service.BirthdateType;
import com.FensaLio.WebServices.Service.ContentType;
import com.FensaLio.WebServices.Service.EmailType;
import com.FensaLio.WebServices.Service.FirstNameType;
import com.FensaLio.WebServices.Service.GSNFCSoap12Binding;
import com.FensaLio.WebServices.Service.GlobalResponseType;
import com.FensaLio.WebServices.Service.HMPInfoType;
import com.FensaLio.WebServices.Service.HeaderType;
import com.FensaLio.WebServices.Service.Helper;
import com.FensaLio.WebServices.Service.InfobySMSType;
import com.FensaLio.WebServices.Service.PasswordType;
import com.FensaLio.WebServices.Service.PaymentMethodType;
import com.FensaLio.WebServices.Service.RequestType;
import com.FensaLio.WebServices.Service.ServiceIdentification_RESPType;
import com.FensaLio.WebServices.Service.ServiceInstantiation_RESPType;
import com.FensaLio.WebServices.Service.TariffSelection_RESPType;
import com.FensaLio.WebServices.Service.TariffType;
import com.FensaLio.WebServices.Service.TransactionItemType;
import com.FensaLio.WebServices.Service.TransactionNumberListType;
import com.FensaLio.WebServices.Service.TransactionStatus_RESPType;
import com.FensaLio.WebServices.Service.UserConnectionConfirmation_RESPType;
import com.FensaLio.WebServices.Service.UserRegistration_RESPType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import soap.GsnfcServer;

/** The gsnfc web-service calls, sent as SOAP 1.2 envelopes to the local stand-in service. */
@RunWith(RobolectricTestRunner.class)
public class GsnfcSoapClientTest {
    private final GsnfcServer server = new GsnfcServer();
    private GSNFCSoap12Binding service;

    @Before
    public void start() throws Exception {
        // The binding is rebuilt on every test with the address server.start returns, so no test
        // talks to another test's server.
        service = new GSNFCSoap12Binding(null, server.start());
    }

    @After
    public void stop() {
        server.stop();
    }

    private static HeaderType header() {
        HeaderType header = new HeaderType();
        // Every call in this class sends this same header: a language, an empty application info
        // and HMP info with service id 1.
        header.Language = "fr_FR";
        header.ApplicationInfo = new ApplicationInfoType();
        header.HMPInfo = new HMPInfoType();
        header.HMPInfo.ServiceID = 1;
        return header;
    }

    private static ContentType credentials(String password) {
        // Only email and password are filled; the same email in every call ties the login attempts
        // to the user registered earlier in the test.
        ContentType content = new ContentType();
        content.Email = new EmailType();
        content.Email.Value = "rider@example.org";
        content.Password = new PasswordType();
        content.Password.Value = password;
        return content;
    }

    @Test
    public void registeredUserConnectsAndGetsTheDataBack() throws Exception {
        ContentType content = credentials("s3cret");
        content.FirstName = new FirstNameType();
        content.FirstName.Value = "Ana";
        content.Birthdate = new BirthdateType();
        // The birthdate is parsed and later formatted with the same Helper format, so the final
        // check compares the text that was sent.
        content.Birthdate.Value = Helper.getDateFormat().parse("1990-04-02");
        content.InfobySMS = new InfobySMSType();
        content.InfobySMS.Value = true;
        UserRegistration_RESPType registration = service.UserRegistration(header(), content);
        assertEquals(0, registration.ReturnedData.ExecutionCode.intValue());
        assertEquals("C1", registration.AdditionalData.CustomerID);
        // Sending the same registration again gives RegistrationResult 1 rather than a second
        // customer id.
        assertEquals(1, service.UserRegistration(header(), content).AdditionalData.RegistrationResult.intValue());

        UserConnectionConfirmation_RESPType wrong = service.UserConnectionConfirmation(header(), credentials("nope"));
        assertEquals(2, wrong.ReturnedData.ExecutionCode.intValue());
        // A wrong password answers code 2 with 2 tries left; the correct password right after
        // still connects.
        assertEquals(2, wrong.AdditionalData.NumberOfRemainingTries.intValue());

        UserConnectionConfirmation_RESPType ok = service.UserConnectionConfirmation(header(), credentials("s3cret"));
        assertEquals(0, ok.AdditionalData.ConnectionResult.intValue());
        // The successful connection returns the profile sent at registration: first name,
        // birthdate and SMS flag.
        assertEquals("Ana", ok.AdditionalData.FirstName.Value);
        assertEquals("1990-04-02", Helper.getDateFormat().format(ok.AdditionalData.Birthdate.Value));
        assertTrue(ok.AdditionalData.InfobySMS.Value);
    }

    @Test
    public void selectedTariffIsLoadedAndItsTransactionReported() throws Exception {
        ContentType selection = new ContentType();
        selection.Tariff = new TariffType();
        selection.Tariff.id = 7;
        selection.PaymentMethod = new PaymentMethodType();
        selection.PaymentMethod.Id = 2;
        TariffSelection_RESPType selected = service.TariffSelection(header(), selection);
        // The transaction number comes from the server; the redirection info must end with it,
        // e.g. number 5 gives an address ending in transaction=5.
        long number = selected.AdditionalData.TransactionNumber;
        assertTrue(selected.AdditionalData.PaymentMethod.RedirectionInfo.endsWith("transaction=" + number));

        ContentType load = new ContentType();
        load.TransactionNumber = number;
        GlobalResponseType loaded = service.LoadTariff(header(), new RequestType(), load);
        assertEquals(0, loaded.ReturnedData.ExecutionCode.intValue());
        // A number one above the issued one was never given out, so loading with it must end with
        // a non-zero code.
        load.TransactionNumber = number + 1;
        assertFalse(service.LoadTariff(header(), new RequestType(), load).ReturnedData.ExecutionCode == 0);

        ContentType status = new ContentType();
        status.TransactionNumberList = new TransactionNumberListType();
        TransactionItemType item = new TransactionItemType();
        item.TransactionNumber = number;
        status.TransactionNumberList.add(item);
        TransactionStatus_RESPType report = service.TransactionStatus(header(), status);
        // The answer nests a result list, whose first result holds a transaction list; its first
        // item answers the single number asked about.
        TransactionItemType state = report.AdditionalData.TransactionResultList.get(0).AdditionalData.TransactionNumberList.get(0);
        assertEquals(number, state.TransactionNumber.longValue());
        // After the successful load the transaction's state reads 1.
        assertEquals(1, state.TransactionNumberState.intValue());
    }

    @Test
    public void instantiatedServiceIsIdentifiedUntilInvalidated() throws Exception {
        // Before any instantiation, identification answers code 4.
        assertEquals(4, service.ServiceIdentification(header(), new RequestType()).ReturnedData.ExecutionCode.intValue());
        ServiceInstantiation_RESPType instantiation = service.ServiceInstantiation(header(), new RequestType());
        assertEquals(0, instantiation.ReturnedData.ExecutionCode.intValue());
        // Only the lengths are checked: an 8-byte challenge and a 32-byte signature.
        assertEquals(8, instantiation.Execute.HE00004001.AMChallenge.length);
        assertEquals(32, instantiation.Execute.Signature.length);

        ServiceIdentification_RESPType identification = service.ServiceIdentification(header(), new RequestType());
        assertEquals(2, identification.Execute.HE00003004.Counter[2]);
        assertEquals(0, service.ServiceInvalidation(header(), new RequestType()).ReturnedData.ExecutionCode.intValue());
        // After invalidation identification answers code 4 again, as it did before instantiation.
        assertEquals(4, service.ServiceIdentification(header(), new RequestType()).ReturnedData.ExecutionCode.intValue());
    }
}
