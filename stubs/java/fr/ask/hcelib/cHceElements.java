// Stand-in for the element types of the software secure element (SSE) library that keeps the
// HCE card instances on the phone (fr.ask.hcelib, not served by any registry): the data objects
// that the HCE pass library exchanges with the SSE, named by their element tags.
package fr.ask.hcelib;

import java.util.ArrayList;

public class cHceElements {

    /** HE00002000: the SSE provider. */
    public static class cProvider {
        public String Provider;
        public String ProviderVersion;
        public String CalypsoHCEVersion;
    }

    /** HE00002100: the device the SSE runs on. */
    public static class cDevice {
        public String Manufacturer;
        public String Model;
        public String Product;
        public String Board;
        public String Hardware;
        public String Id;
        public String Serial;
        public String IMEI;
        public String OS;
        public String OSVersion;
        public String OSID;
    }

    /** HE00002202: the instance and its customer. */
    public static class cInstantiationParameters {
        public String InstanceID;
        public String CustomerID;
        public byte[] Parameters;
    }

    public static class cElf {
        public byte[] ELF;
    }

    public static class cValue {
        public byte[] Value;
    }

    public static class cFileStructure {
        public byte[] FileStructure;
    }

    public static class cSimpleAid {
        public byte[] AID;
    }

    public static class cApplicationTransactionCounter {
        public byte[] Counter;
    }

    public static class cAmChallenge {
        public byte[] AMChallenge;
    }

    public static class cAuthenticator {
        public byte[] Authenticator;
    }

    public static class cDataAuthenticator {
        public byte[] Authenticator;
    }

    public static class cCertificate {
        public byte[] Certificate;
    }

    public static class cCertificateComp {
        public byte[] Certificate;
        public byte[] Complement;
    }

    public static class cAppInstance {
        public cElf HE00002201 = new cElf();
        public cValue HE00003001 = new cValue();
        public cFileStructure HE00003002 = new cFileStructure();
        public cSimpleAid HE00003005 = new cSimpleAid();
        public cSimpleAid HE00003006 = new cSimpleAid();
    }

    public static class cAppPrePerso {
        public cSimpleAid HE00003003 = new cSimpleAid();
        public cAuthenticator HE00004002 = new cAuthenticator();
    }

    public static class cAppPerso {
        public cSimpleAid HE00003003 = new cSimpleAid();
        public cDataAuthenticator HE00005000 = new cDataAuthenticator();
    }

    public static class cApplications<T> {
        public ArrayList<T> Application = new ArrayList<>();
    }

    /** State of one instance: the SSE state, the instance phase and its customer. */
    public static class cInstanceStatus {
        public Object SSEStatus;
        public Object InstanceStatus;
        public String CustomerID;
    }

    /** What the SSE gives for a request step, sent to the server to get the script to execute. */
    public static class REQUESTfor {
        public cProvider HE00002000 = new cProvider();
        public cDevice HE00002100 = new cDevice();
        public cInstantiationParameters HE00002202 = new cInstantiationParameters();
        public cSimpleAid HE00003003 = new cSimpleAid();
        public cCertificate HE00004003 = new cCertificate();
        public cAuthenticator HE00004004 = new cAuthenticator();
        public cCertificateComp HE00008001 = new cCertificateComp();
        public cCertificateComp HE00008102;
        public cCertificateComp HE00008103;
        public cCertificate HE00008202 = new cCertificate();
        public byte[] Signature;
    }

    public static class REQUESTforInstantiation extends REQUESTfor {
    }

    public static class REQUESTforIdentification extends REQUESTfor {
    }

    public static class REQUESTforPrePerso extends REQUESTfor {
    }

    public static class REQUESTforPerso extends REQUESTfor {
    }

    public static class REQUESTforReload extends REQUESTfor {
    }

    public static class REQUESTforToken extends REQUESTfor {
    }

    public static class REQUESTforInvalidate extends REQUESTfor {
    }

    /** A script from the server for the SSE to execute. */
    public static class ExecuteEx {
        public cInstantiationParameters HE00002202 = new cInstantiationParameters();
        public byte[] Signature;
    }

    public static class ExecuteInstantiation extends ExecuteEx {
        public cAmChallenge HE00004001;
        public cCertificateComp HE00008101;
        public cCertificateComp HE00008102;
        public cCertificateComp HE00008103;
        public cApplications<cAppInstance> APPLICATIONS = new cApplications<>();
    }

    public static class ExecuteIdentification extends ExecuteEx {
        public cApplicationTransactionCounter HE00003004;
        public cCertificate HE00004003;
    }

    public static class ExecutePrePerso extends ExecuteEx {
        public cApplications<cAppPrePerso> APPLICATIONS = new cApplications<>();
    }

    public static class ExecutePerso extends ExecuteEx {
        public cCertificateComp HE00008102;
        public cApplications<cAppPerso> APPLICATIONS = new cApplications<>();
    }

    public static class ExecuteToken extends ExecuteEx {
        public cApplications<cAppPrePerso> APPLICATIONS = new cApplications<>();
    }

    public static class ExecuteReload extends ExecuteEx {
        public cSimpleAid HE00003003;
        public cAuthenticator HE00004002;
        public cDataAuthenticator HE00005000;
        public cCertificateComp HE00008103;
    }

    public static class ExecuteInvalidate extends ExecuteEx {
        public cSimpleAid HE00003003;
    }
}
