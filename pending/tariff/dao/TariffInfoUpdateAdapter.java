package tariff.dao;

import S2.c_2;

import com.google.gson.Gson;

import eu.zensarel.sdkticketing.tariff.domain.entities.Article;
import eu.zensarel.sdkticketing.tariff.domain.entities.TariffInfo;

import java.util.Collection;

import kotlin.jvm.internal.Intrinsics;

import y2.f_2;

/**
 * Binds a TariffInfo to the update statement, whose first 23 placeholders mirror the insert order.
 */
public final class TariffInfoUpdateAdapter extends f_2 {
    public final TariffDatabase dao;

    public TariffInfoUpdateAdapter(TariffDatabase dao) {
        this.dao = dao;
    }

    @Override
    public final String b() {
        // Fails the statement on a constraint conflict instead of replacing the row.
        return "UPDATE OR ABORT `TariffInfo` SET `tariffInfoId` = ?,`serviceId` = ?,`tariffId` = ?,`alert` = ?,`available` = ?,`certificate` = ?,`connectionDuration` = ?,`description` = ?,`displayPriority` = ?,`duration` = ?,`name` = ?,`priority` = ?,`rebuildable` = ?,`tariffIsMultiOperator` = ?,`travelDuration` = ?,`type` = ?,`labelType` = ?,`descriptionType` = ?,`usageDuration` = ?,`tariffPaperId` = ?,`forbiddenLines` = ?,`multiTraveler` = ?,`articles` = ? WHERE `tariffInfoId` = ?";
    }

    @Override
    public final void a(c_2 statement, Object o) {
        TariffInfo entity = (TariffInfo) o;
        Intrinsics.checkNotNullParameter(statement, "statement");
        Intrinsics.checkNotNullParameter(entity, "entity");
        statement.F(1, entity.getTariffInfoId());
        statement.F(2, entity.getServiceId());
        statement.F(3, entity.getTariffId());
        String alert = entity.getAlert();
        if (alert == null) {
            statement.f(4);
        } else {
            statement.F(4, alert);
        }
        // Booleans go in as 1 or 0, so the read side treats any nonzero value as true.
        statement.b(5, entity.getAvailable() ? 1 : 0);
        statement.b(6, entity.getCertificate() ? 1 : 0);
        statement.b(7, (long) entity.getConnectionDuration());
        statement.F(8, entity.getDescription());
        statement.b(9, (long) entity.getDisplayPriority());
        statement.b(10, (long) entity.getDuration());
        statement.F(11, entity.getName());
        statement.b(12, (long) entity.getPriority());
        statement.b(13, entity.getRebuildable() ? 1 : 0);
        statement.b(14, entity.getTariffIsMultiOperator() ? 1 : 0);
        statement.b(15, (long) entity.getTravelDuration());
        statement.b(16, (long) entity.getType());
        statement.F(17, entity.getLabelType());
        statement.F(18, entity.getDescriptionType());
        statement.b(19, (long) entity.getUsageDuration());
        statement.b(20, (long) entity.getTariffPaperId());
        statement.F(21, entity.getForbiddenLines());
        statement.b(22, entity.getMultiTraveler() ? 1 : 0);
        // Articles are stored as a JSON array
        Collection articles = entity.getArticles();
        String converterFromArticlesList;
        if (articles == null) {
            converterFromArticlesList = null;
        } else {
            // Serialized as an array, matching the Article[] type used when the column is parsed.
            converterFromArticlesList = new Gson().toJson(articles.toArray(new Article[0]));
            if (converterFromArticlesList == null) {
                // A non-null list is never written as NULL, even when Gson returns nothing.
                converterFromArticlesList = "";
            }
        }
        if (converterFromArticlesList == null) {
            statement.f(23);
        } else {
            statement.F(23, converterFromArticlesList);
        }
        // Placeholder 24 is the WHERE key; the id is bound both here and as the first SET value,
        // so a row keeps its own id.
        statement.F(24, entity.getTariffInfoId());
    }
}
