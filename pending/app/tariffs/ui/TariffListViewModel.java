package app.tariffs.ui;

import androidx.lifecycle.M_2;
import androidx.lifecycle.i0_2;

import eu.zensarel.sdkticketing.types.supportinformations.ApplicationInformation;
import eu.zensarel.sdkticketing.user.domain.entities.User;

import java.util.ArrayList;

/**
 * Screen state for the tariff list. The fields are public and mutable, with no synchronization.
 */
public final class TariffListViewModel extends i0_2 {
    public ApplicationInformation applicationInfo;
    public final M_2 mutableData = new M_2();
    public ArrayList tariffs = new ArrayList();
    public User user;
}
