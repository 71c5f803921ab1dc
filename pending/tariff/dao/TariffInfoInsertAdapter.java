package tariff.dao;

import S2.c_2;

import com.google.gson.Gson;

import eu.zensarel.sdkticketing.tariff.domain.entities.Article;
import eu.zensarel.sdkticketing.tariff.domain.entities.TariffInfo;

import java.util.Collection;

import kotlin.jvm.internal.Intrinsics;

import y2.h_2;

/**
 * Binds a TariffInfo to the 23 placeholders of the insert statement, in column order.
 */
public final class TariffInfoInsertAdapter extends h_2 {
    public final TariffDatabase dao;

    public TariffInfoInsertAdapter(TariffDatabase dao) {
        this.dao = dao;
    }

    @Override
    public final String b() {
        // An existing row with the same key is replaced rather than rejected.
        return "INSERT OR REPLACE INTO `TariffInfo` (`tariffInfoId`,`serviceId`,`tariffId`,`alert`,`available`,`certificate`,`connectionDuration`,`description`,`displayPriority`,`duration`,`name`,`priority`,`rebuildable`,`tariffIsMultiOperator`,`travelDuration`,`type`,`labelType`,`descriptionType`,`usageDuration`,`tariffPaperId`,`forbiddenLines`,`multiTraveler`,`articles`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void a(c_2 statement, Object o) {
        TariffInfo entity = (TariffInfo) o;
        Intrinsics.checkNotNullParameter(statement, "statement");
        Intrinsics.checkNotNullParameter(entity, "entity");
        // Placeholder indexes start at 1 and must follow the column list in the SQL text exactly.
        statement.F(1, entity.getTariffInfoId());
        statement.F(2, entity.getServiceId());
        statement.F(3, entity.getTariffId());
        String alert = entity.getAlert();
        // Alert is the only nullable scalar column, so it alone gets an explicit null bind.
        if (alert == null) {
            statement.f(4);
        } else {
            statement.F(4, alert);
        }
        // Booleans are stored as 1 or 0.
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
            // Articles are copied into an array before serialization, so the query side can read
            // them back as Article[].
            converterFromArticlesList = new Gson().toJson(articles.toArray(new Article[0]));
            if (converterFromArticlesList == null) {
                // An empty string is bound when Gson gives null, which keeps the column non-null
                // for a present list.
                converterFromArticlesList = "";
            }
        }
        // A missing list becomes SQL NULL, distinct from an empty JSON array.
        if (converterFromArticlesList == null) {
            statement.f(23);
        } else {
            statement.F(23, converterFromArticlesList);
        }
    }
}
