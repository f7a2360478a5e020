// Stand-in for the CyberLink UPnP library (not served by a registry): a service of a device and its SCPD.
package org.cybergarage.upnp;

import java.net.URL;

import org.cybergarage.upnp.device.InvalidDescriptionException;
import org.cybergarage.xml.Node;
import org.cybergarage.xml.Parser;
import org.cybergarage.xml.ParserException;

public class Service {
    private final Device device;
    private final Node serviceNode;

    public Service(Device device, Node serviceNode) {
        this.device = device;
        this.serviceNode = serviceNode;
    }

    public Device getDevice() {
        return device;
    }

    public String getServiceType() {
        return serviceNode.getNodeValue("serviceType");
    }

    public String getControlURL() {
        return device.getAbsoluteURL(serviceNode.getNodeValue("controlURL"));
    }

    /** Reads the service description (SCPD) and keeps it with the service. */
    public boolean loadSCPD(String scpd) throws InvalidDescriptionException {
        try {
            setSCPD(new Parser().parse(scpd));
        } catch (ParserException e) {
            throw new InvalidDescriptionException(e);
        }
        return true;
    }

    private void setSCPD(Node scpd) {
        Node old = serviceNode.getNode("scpd");
        if (old != null) {
            serviceNode.removeNode(old);
        }
        serviceNode.addNode(scpd);
    }

    /** The SCPD, fetched from SCPDURL the first time it is needed; null when it cannot be had. */
    Node getSCPD() {
        Node scpd = serviceNode.getNode("scpd");
        if (scpd == null && !device.getLocation().isEmpty()) {
            try {
                scpd = new Parser().parse(new URL(device.getAbsoluteURL(serviceNode.getNodeValue("SCPDURL"))));
                if (scpd != null) {
                    setSCPD(scpd);
                }
            } catch (Exception e) {
                return null;
            }
        }
        return scpd;
    }

    /** The action of this name that the SCPD lists, with its input arguments in order; else null. */
    public Action getAction(String name) {
        Node scpd = getSCPD();
        Node actions = scpd == null ? null : scpd.getNode("actionList");
        if (actions == null) {
            return null;
        }
        for (int i = 0; i < actions.getNNodes(); i++) {
            Node a = actions.getNode(i);
            if (name.equals(a.getNodeValue("name"))) {
                Action action = new Action(this, name);
                Node args = a.getNode("argumentList");
                for (int j = 0; args != null && j < args.getNNodes(); j++) {
                    if ("in".equals(args.getNode(j).getNodeValue("direction"))) {
                        action.setArgumentValue(args.getNode(j).getNodeValue("name"), "");
                    }
                }
                return action;
            }
        }
        return null;
    }
}
