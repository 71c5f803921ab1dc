/*
 * Room update adapter that rewrites one existing TariffInfo row. createQuery supplies an UPDATE
 * over the same 23 columns as the insert adapter plus a key condition, and bind fills all 24
 * placeholders. TariffInfoWriteAction calls handle on it for variant 0.
 */
package tariff.dao;

import androidx.sqlite.SQLiteStatement;

import com.google.gson.Gson;

import eu.zensarel.sdkticketing.tariff.domain.entities.Article;
import eu.zensarel.sdkticketing.tariff.domain.entities.TariffInfo;

import java.util.Collection;

import kotlin.jvm.internal.Intrinsics;

import androidx.room.EntityDeleteOrUpdateAdapter;

public final class TariffInfoUpdateAdapter extends EntityDeleteOrUpdateAdapter {
    public final TariffDatabase dao;

    public TariffInfoUpdateAdapter(TariffDatabase dao) {
        this.dao = dao;
    }

    @Override
    public final String createQuery() {
        // OR ABORT makes a constraint violation undo this statement and raise an error; a
        // tariffInfoId with no matching row changes nothing.
        return "UPDATE OR ABORT `TariffInfo` SET `tariffInfoId` = ?,`serviceId` = ?,`tariffId` = ?,`alert` = ?,`available` = ?,`certificate` = ?,`connectionDuration` = ?,`description` = ?,`displayPriority` = ?,`duration` = ?,`name` = ?,`priority` = ?,`rebuildable` = ?,`tariffIsMultiOperator` = ?,`travelDuration` = ?,`type` = ?,`labelType` = ?,`descriptionType` = ?,`usageDuration` = ?,`tariffPaperId` = ?,`forbiddenLines` = ?,`multiTraveler` = ?,`articles` = ? WHERE `tariffInfoId` = ?";
    }

    /**
     * Placeholders 1 to 23 must match the insert adapter's order exactly; the binding bodies are
     * the same in both classes, so any column change has to be made in both.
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
        // When alert is absent, NULL is written, which clears any value already stored in that
        // column.
        if (alert == null) {
            statement.bindNull(4);
        } else {
            statement.bindText(4, alert);
        }
        // Flags become 1 or 0 and ints widen to long, as in the insert adapter.
        statement.bindLong(5, entity.getAvailable() ? 1 : 0);
        statement.bindLong(6, entity.getCertificate() ? 1 : 0);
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
        // No list writes NULL, and a list writes its Gson JSON text, for example [] when empty; a
        // null Gson result would be stored as an empty string.
        if (articles == null) {
            converterFromArticlesList = null;
        } else {
            converterFromArticlesList = new Gson().toJson(articles.toArray(new Article[0]));
            if (converterFromArticlesList == null) {
                converterFromArticlesList = "";
            }
        }
        if (converterFromArticlesList == null) {
            statement.bindNull(23);
        } else {
            statement.bindText(23, converterFromArticlesList);
        }
        // Placeholder 24 is the WHERE key. Since placeholder 1 gets the same id, the row keeps its
        // key and only the other columns change.
        statement.bindText(24, entity.getTariffInfoId());
    }
}
