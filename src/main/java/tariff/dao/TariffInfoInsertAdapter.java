/*
 * Room insert adapter that writes one TariffInfo as a row of 23 columns: createQuery supplies the
 * SQL and bind fills its placeholders from the entity. TariffInfoWriteAction calls insert on it
 * for any variant other than 0.
 */
package tariff.dao;

import androidx.sqlite.SQLiteStatement;

import com.google.gson.Gson;

import eu.zensarel.sdkticketing.tariff.domain.entities.Article;
import eu.zensarel.sdkticketing.tariff.domain.entities.TariffInfo;

import java.util.Collection;

import kotlin.jvm.internal.Intrinsics;

import androidx.room.EntityInsertAdapter;

public final class TariffInfoInsertAdapter extends EntityInsertAdapter {
    public final TariffDatabase dao;

    public TariffInfoInsertAdapter(TariffDatabase dao) {
        this.dao = dao;
    }

    @Override
    public final String createQuery() {
        // OR REPLACE deletes a row that collides on a unique or primary key constraint and writes
        // this one in its place, instead of failing the insert.
        return "INSERT OR REPLACE INTO `TariffInfo` (`tariffInfoId`,`serviceId`,`tariffId`,`alert`,`available`,`certificate`,`connectionDuration`,`description`,`displayPriority`,`duration`,`name`,`priority`,`rebuildable`,`tariffIsMultiOperator`,`travelDuration`,`type`,`labelType`,`descriptionType`,`usageDuration`,`tariffPaperId`,`forbiddenLines`,`multiTraveler`,`articles`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    /**
     * Placeholder indexes are 1-based and follow the column order in createQuery, so adding or
     * moving a column means renumbering every later bind here, in the update adapter, and in the
     * reader in TariffQueryAction.
     */
    @Override
    public final void bind(SQLiteStatement statement, Object o) {
        TariffInfo entity = (TariffInfo) o;
        Intrinsics.checkNotNullParameter(statement, "statement");
        Intrinsics.checkNotNullParameter(entity, "entity");
        statement.bindText(1, entity.getTariffInfoId());
        statement.bindText(2, entity.getServiceId());
        statement.bindText(3, entity.getTariffId());
        String alert = entity.getAlert();
        // alert is the only scalar column bound as NULL when absent; the other text getters are
        // bound directly.
        if (alert == null) {
            statement.bindNull(4);
        } else {
            statement.bindText(4, alert);
        }
        // Flags are stored as 1 or 0, and TariffQueryAction reads any nonzero value back as true.
        statement.bindLong(5, entity.getAvailable() ? 1 : 0);
        statement.bindLong(6, entity.getCertificate() ? 1 : 0);
        // Int values widen to long without loss; the reader narrows them back with an int cast.
        statement.bindLong(7, (long) entity.getConnectionDuration());
        statement.bindText(8, entity.getDescription());
        statement.bindLong(9, (long) entity.getDisplayPriority());
        statement.bindLong(10, (long) entity.getDuration());
        statement.bindText(11, entity.getName());
        statement.bindLong(12, (long) entity.getPriority());
        statement.bindLong(13, entity.getRebuildable() ? 1 : 0);
        statement.bindLong(14, entity.getTariffIsMultiOperator() ? 1 : 0);
        statement.bindLong(15, (long) entity.getTravelDuration());
        statement.bindLong(16, (long) entity.getType());
        statement.bindText(17, entity.getLabelType());
        statement.bindText(18, entity.getDescriptionType());
        statement.bindLong(19, (long) entity.getUsageDuration());
        statement.bindLong(20, (long) entity.getTariffPaperId());
        statement.bindText(21, entity.getForbiddenLines());
        statement.bindLong(22, entity.getMultiTraveler() ? 1 : 0);
        // Articles are stored as a JSON array
        Collection articles = entity.getArticles();
        String converterFromArticlesList;
        // A null list is stored as SQL NULL, while a non-null list becomes Gson JSON text. For
        // example, an empty list gives [] and one article gives a one-element array of its fields.
        if (articles == null) {
            converterFromArticlesList = null;
        } else {
            converterFromArticlesList = new Gson().toJson(articles.toArray(new Article[0]));
            // A null result from Gson would be stored as an empty string rather than NULL.
            if (converterFromArticlesList == null) {
                converterFromArticlesList = "";
            }
        }
        if (converterFromArticlesList == null) {
            statement.bindNull(23);
        } else {
            statement.bindText(23, converterFromArticlesList);
        }
    }
}
