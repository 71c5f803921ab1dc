/*
 * Rebuilds each component a registrar returns, keeping their order. A component with a non-null
 * name is copied with every field kept except the extra slot, which becomes a SessionInfo holding
 * 9, the name and the original component. Unnamed components are added unchanged.
 */
package app.components;

import app.di.AppServices;
import app.di.ComponentDefinition;
import app.session.SessionInfo;

import com.google.firebase.components.ComponentRegistrar;

import java.util.ArrayList;
import java.util.List;

public class ComponentRegistrarProcessor implements AppServices {

    @Override
    public final List processComponents(ComponentRegistrar registrar) {

        List<ComponentDefinition> components = new ArrayList<>();

        // Reassigning the loop variable only changes what is added to the new list. The
        // registrar's own collection is not modified.
        for(ComponentDefinition variableComponent : registrar.getComponents()) {

            String name = variableComponent.name;
            if (name != null) {
                SessionInfo extra = new SessionInfo(9, name, variableComponent);
                ComponentDefinition namedComponent =
                        new ComponentDefinition(name,
                                variableComponent.interfaces,
                                variableComponent.dependencies,
                                variableComponent.type,
                                variableComponent.scope,
                                extra,
                                variableComponent.priority);

                variableComponent = namedComponent;
            }

            components.add(variableComponent);
        }

        return components;
    }
}
