/*
 * Runs one read query against the Validation table and turns each matching row into a Validation
 * object, returning them as an array. Room's blocking helper hands a SQLiteConnection to invoke.
 * That method prepares the statement, binds the archived flag, resolves every column index by name
 * once, then steps through the rows. Each row's plain columns become constructor arguments, while
 * the seven columns with the "embedded" prefix are folded into an optional Dump whose card image
 * is parsed from JSON with Gson. The prepared statement is closed in a finally block whether the
 * loop completes or throws.
 */
package app.database;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.google.gson.Gson;

import app.dump.Dump;
import app.dump.FileData;
import app.dump.Validation;

import java.util.ArrayList;

import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

// Loads every validation whose archived flag matches the given value.
public final class ArchivedValidationsQuery implements Function1 {
  /**
   * Flag the query filters on, bound as 1 for true and 0 for false.
   */
  public final boolean archived;
  /**
   * DAO that builds this query in loadValidations; invoke reads only the static companion, not
   * this reference.
   */
  public final ValidationDao dao;

  public ArchivedValidationsQuery(boolean archived, ValidationDao dao) {
    this.archived = archived;
    this.dao = dao;
  }

  /**
   * Called by the database helper with an open connection; the Object result is always a
   * Validation array, which may be empty.
   */
  @Override
  public final Object invoke(Object connArg) {
    SQLiteConnection conn = (SQLiteConnection) connArg;
    ValidationDao.Companion companion = ValidationDao.Companion2;
    // Rejects a null connection before any statement is prepared, so nothing needs closing on that
    // path.
    Intrinsics.checkNotNullParameter(conn, "_connection");
    String sql = "SELECT * FROM Validation WHERE Validation.archived == ?";
    // The statement must be closed on every path, which is why everything after this line sits
    // inside the try.
    SQLiteStatement stmt = conn.prepare(sql);
    try {
      // Placeholders are 1-based, so index 1 is the single "?" in the query; true binds 1 and
      // false binds 0, matching an integer archived column.
      stmt.bindLong(1, (long) (archived ? 1 : 0));
      // Indexes are looked up once before the loop instead of per row; each lookup throws if the
      // table behind SELECT * lacks that column name, so a schema change surfaces here rather than
      // as a wrong read.
      int i_validationId = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "validationId");
      int i_serviceId = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "serviceId");
      int i_validationCreationDate = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "validationCreationDate");
      int i_archived = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "archived");
      int i_validationType = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "validationType");
      int i_tariffId = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "tariffId");
      int i_dumpId = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "dumpId");
      int i_calypsoNumber = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "calypsoNumber");
      int i_rawEventData = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "rawEventData");
      int i_contractSerialNumber = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "contractSerialNumber");
      int i_contractValidityStartDate = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "contractValidityStartDate");
      int i_contractValidityEndDate = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "contractValidityEndDate");
      int i_counterCount = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "counterCount");
      int i_qrCodeData = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "qrCodeData");
      int i_contractProvider = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "contractProvider");
      int i_eventDateStamp = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "eventDateStamp");
      int i_eventTimeStamp = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "eventTimeStamp");
      int i_eventNetworkId = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "eventNetworkId");
      int i_eventCode = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "eventCode");
      int i_eventResult = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "eventResult");
      int i_eventServiceProvider = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "eventServiceProvider");
      int i_eventNotOkCounter = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "eventNotOkCounter");
      int i_eventSerialNumber = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "eventSerialNumber");
      int i_eventDestination = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "eventDestination");
      int i_eventLocationId = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "eventLocationId");
      int i_eventDevice = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "eventDevice");
      int i_eventRouteNumber = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "eventRouteNumber");
      int i_eventRouteVariant = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "eventRouteVariant");
      int i_eventJourneyRun = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "eventJourneyRun");
      int i_eventVehicleId = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "eventVehicleId");
      int i_eventLocationType = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "eventLocationType");
      int i_eventJourneyInterchanges = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "eventJourneyInterchanges");
      int i_eventTotalJourneys = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "eventTotalJourneys");
      int i_eventInterchangePassengers = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "eventInterchangePassengers");
      int i_eventJourneyDistance = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "eventJourneyDistance");
      int i_eventPriceAmount = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "eventPriceAmount");
      int i_eventPriceUnit = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "eventPriceUnit");
      int i_eventContractPointer = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "eventContractPointer");
      int i_eventAuthenticator = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "eventAuthenticator");
      int i_eventDataDateFirstStamp = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "eventDataDateFirstStamp");
      int i_eventDataTimeFirstStamp = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "eventDataTimeFirstStamp");
      int i_eventDataFirstLocation = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "eventDataFirstLocation");
      int i_eventDateSimulation = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "eventDateSimulation");
      int i_eventDataRouteDirection = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "eventDataRouteDirection");
      // The embedded dump's columns carry the "embedded" prefix so they do not clash with the
      // validation's own dumpId, serviceId and calypsoNumber columns in the same result set.
      int i_embDumpId = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "embeddeddumpId");
      int i_embServiceId = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "embeddedserviceId");
      int i_embCalypsoNumber = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "embeddedcalypsoNumber");
      int i_embCustomerId = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "embeddedcustomerId");
      int i_embDumpDate = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "embeddeddumpDate");
      int i_embDumpType = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "embeddeddumpType");
      int i_embCardImage = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "embeddedcardImage");
      // Rows are collected in the order the query yields them; the query has no ORDER BY, so that
      // order is not fixed by the SQL.
      ArrayList<Validation> results = new ArrayList<Validation>();
      // step returns true while a row is available; with no matching rows the loop body never runs
      // and an empty array is returned.
      while (stmt.step()) {
        String sValId = stmt.getText(i_validationId);
        // The 64-bit column value is narrowed to int, so only the low 32 bits survive.
        int gId = (int) (stmt.getLong(i_serviceId));
        String sCreationDate = stmt.getText(i_validationCreationDate);
        int cArchived = (int) (stmt.getLong(i_archived));
        // Any nonzero stored value counts as archived, e.g. 1 gives true and 0 gives false.
        boolean cArchived_2 = cArchived != 0;
        String sValType = stmt.getText(i_validationType);
        String sTariffId = stmt.getText(i_tariffId);
        // Only the columns read through isNull can yield null here; the others are read directly
        // and are treated as always holding a value.
        String sDumpRef = stmt.isNull(i_dumpId) ? null : stmt.getText(i_dumpId);
        String sCalypsoNum = stmt.isNull(i_calypsoNumber) ? null : stmt.getText(i_calypsoNumber);
        String sRawBlob = stmt.getText(i_rawEventData);
        String sContractSerNum = stmt.getText(i_contractSerialNumber);
        String sContrValStart = stmt.isNull(i_contractValidityStartDate) ? null : stmt.getText(i_contractValidityStartDate);
        String sContrValEnd   = stmt.isNull(i_contractValidityEndDate)   ? null : stmt.getText(i_contractValidityEndDate);
        int gCounterCount = (int) (stmt.getLong(i_counterCount));
        String sQrCode = stmt.getText(i_qrCodeData);
        String sContractProv = stmt.getText(i_contractProvider);
        String sEventDate = stmt.isNull(i_eventDateStamp) ? null : stmt.getText(i_eventDateStamp);
        String sEventTime = stmt.getText(i_eventTimeStamp);
        String sEventNetId = stmt.getText(i_eventNetworkId);
        String sEventCode = stmt.getText(i_eventCode);
        String sEventResult = stmt.getText(i_eventResult);
        String sEventSrvProvider = stmt.getText(i_eventServiceProvider);
        String sEventNotOkCnt = stmt.getText(i_eventNotOkCounter);
        String sEventSerNum = stmt.getText(i_eventSerialNumber);
        String sEventDest = stmt.getText(i_eventDestination);
        String sEventLocId = stmt.getText(i_eventLocationId);
        String sEventDevice = stmt.getText(i_eventDevice);
        String sEventRouteNum = stmt.getText(i_eventRouteNumber);
        String sEventRouteVar = stmt.getText(i_eventRouteVariant);
        String sEventJourneyRun = stmt.getText(i_eventJourneyRun);
        String sEventVehicleId = stmt.getText(i_eventVehicleId);
        String sEventLocType = stmt.getText(i_eventLocationType);
        String sEventInterchanges = stmt.getText(i_eventJourneyInterchanges);
        String sEventTotalJourneys = stmt.getText(i_eventTotalJourneys);
        String sEventIntPax = stmt.getText(i_eventInterchangePassengers);
        String sEventDistance = stmt.getText(i_eventJourneyDistance);
        String sEventPriceAmt = stmt.getText(i_eventPriceAmount);
        String sEventPriceUnit = stmt.getText(i_eventPriceUnit);
        String sEventContrPtr = stmt.getText(i_eventContractPointer);
        String sEventAuth = stmt.getText(i_eventAuthenticator);
        String sEventDataDate1st = stmt.isNull(i_eventDataDateFirstStamp) ? null : stmt.getText(i_eventDataDateFirstStamp);
        String sEventDataTime1st = stmt.isNull(i_eventDataTimeFirstStamp) ? null : stmt.getText(i_eventDataTimeFirstStamp);
        String sEventDataLoc1st = stmt.getText(i_eventDataFirstLocation);
        String sEventDateSim = stmt.getText(i_eventDateSimulation);
        String sEventRouteDir = stmt.getText(i_eventDataRouteDirection);
        // The embedded Dump is dropped only when all seven prefixed columns are NULL; if even one
        // holds a value, such as only embeddedcustomerId, a Dump is still built.
        boolean embAllNull =
            stmt.isNull(i_embDumpId) &&
            stmt.isNull(i_embServiceId) &&
            stmt.isNull(i_embCalypsoNumber) &&
            stmt.isNull(i_embCustomerId) &&
            stmt.isNull(i_embDumpDate) &&
            stmt.isNull(i_embDumpType) &&
            stmt.isNull(i_embCardImage);
        Dump embeddedValue;
        if (embAllNull) {
          embeddedValue = null;
        } else {
          // Dump id, service id and dump type are read without a NULL check, so a partly filled
          // embedded group passes whatever the driver returns for them.
          String eDumpId = stmt.getText(i_embDumpId);
          int eServiceId = (int) (stmt.getLong(i_embServiceId));
          String eCalypsoNum = stmt.isNull(i_embCalypsoNumber) ? null : stmt.getText(i_embCalypsoNumber);
          String eCustomerId = stmt.isNull(i_embCustomerId) ? null : stmt.getText(i_embCustomerId);
          String eDumpDate = stmt.isNull(i_embDumpDate) ? null : stmt.getText(i_embDumpDate);
          int eDumpType = (int) (stmt.getLong(i_embDumpType));
          String eCardImageRaw = stmt.isNull(i_embCardImage) ? null : stmt.getText(i_embCardImage);
          ArrayList fileDataList;
          // A missing card image gives a null file list rather than an empty one, so consumers
          // must tell the two apart.
          if (eCardImageRaw == null) {
            fileDataList = null;
          } else {
            // The card image is stored as a JSON array of file entries
            FileData[] arr = new Gson().fromJson(eCardImageRaw, FileData[].class);
            ArrayList converted = new ArrayList();
            // Copies the parsed array into the new list in the same element order.
            ArraysKt.toCollection(arr, converted);
            fileDataList = converted;
          }
          // Arguments are positional and must match the Dump constructor's order: id, service id,
          // calypso number, customer id, date, type, then files.
          embeddedValue = new Dump(
            eDumpId, eServiceId, eCalypsoNum, eCustomerId,
            eDumpDate, eDumpType, fileDataList
          );
        }
        // The argument list mirrors the Validation constructor's parameter order; adding or moving
        // a column means changing both the index lookups above and this call together.
        Validation row = new Validation(
          sValId, gId, sCreationDate, cArchived_2, sValType, sTariffId,
          sDumpRef, sCalypsoNum,
          sRawBlob, sContractSerNum, sContrValStart, sContrValEnd,
          gCounterCount, sQrCode, sContractProv,
          sEventDate, sEventTime, sEventNetId, sEventCode, sEventResult,
          sEventSrvProvider, sEventNotOkCnt, sEventSerNum, sEventDest, sEventLocId,
          sEventDevice, sEventRouteNum, sEventRouteVar, sEventJourneyRun, sEventVehicleId,
          sEventLocType, sEventInterchanges, sEventTotalJourneys, sEventIntPax, sEventDistance,
          sEventPriceAmt, sEventPriceUnit, sEventContrPtr, sEventAuth,
          sEventDataDate1st, sEventDataTime1st, sEventDataLoc1st, sEventDateSim, sEventRouteDir,
          embeddedValue
        );
        results.add(row);
      }
      // Passing a zero-length array lets toArray allocate one of exactly the list's size.
      Validation[] out = (Validation[]) results.toArray(new Validation[0]);
      return out;
    } finally {
      // Runs after the return value is computed or after an exception, releasing the prepared
      // statement in both cases.
      stmt.close();
    }
  }
}
