/*
 * Builds McHostOperation requests. Each request is tagged with one HostOperationType and gets only
 * the fields that kind of request uses; every other field stays null. rename, changeType and the
 * three-argument update all go through the five-argument update, so every UPDATE request is built
 * in one place. changeCluster turns a cluster move into an ordered list of remove and add
 * requests. addPort and removePort choose the FC or iSCSI variant from a port type string. Every
 * method is static, and no state is kept between calls.
 */
package com.obtaren.operationsManager.operations;

import java.util.LinkedList;
import java.util.List;

public class McHostOperationFactory {

    /**
     * This is the only port type that selects the FC variants; any other string, including unknown
     * ones, falls through to the iSCSI variants.
     */
    private static final String FC_PORT_TYPE = "fc";

    public static McHostOperation rename(String name, String newName) {
        // Only newName is filled in; the CHAP name, CHAP secret and type are passed as null.
        return update(name, null, null, null, newName);
    }

    public static McHostOperation update(String name, String iscsiChapName,
            String iscsiChapSecret) {
        // Sets the CHAP credentials and leaves type and newName null.
        return update(name, iscsiChapName, iscsiChapSecret, null, null);
    }

    /**
     * Copies all five arguments onto the UPDATE request exactly as given, nulls included, so each
     * shorter overload decides which fields stay empty.
     */
    public static McHostOperation update(String name, String iscsiChapName,
            String iscsiChapSecret, String type, String newName) {
        McHostOperation op = new McHostOperation(
                OperationsTypes.HostOperationType.UPDATE);
        op.setName(name);
        op.setIscsiChapName(iscsiChapName);
        op.setIscsiChapSecret(iscsiChapSecret);
        op.setType(type);
        op.setNewName(newName);
        return op;
    }

    public static McHostOperation changeType(String name, String type) {
        // Builds an UPDATE request that carries only the host name and the new type.
        return update(name, null, null, type, null);
    }

    public static McHostOperation add(String name, String cluster,
            String iscsiChapName, String iscsiChapSecret, String type,
            String domain) {
        McHostOperation op = new McHostOperation(
                OperationsTypes.HostOperationType.ADD);
        op.setName(name);
        op.setCluster(cluster);
        op.setIscsiChapName(iscsiChapName);
        op.setIscsiChapSecret(iscsiChapSecret);
        // The type is kept only when the host is not placed in a cluster; for example, cluster
        // "c1" with type "x" stores a null type.
        op.setType(cluster == null ? type : null);
        op.setDomain(domain);
        return op;
    }

    /**
     * A REMOVE request needs nothing but the host name.
     */
    public static McHostOperation delete(String name) {
        McHostOperation op = new McHostOperation(
                OperationsTypes.HostOperationType.REMOVE);
        op.setName(name);
        return op;
    }

    public static McHostOperation addIscsiPort(String name, String iscsiPort) {
        McHostOperation op = new McHostOperation(
                OperationsTypes.HostOperationType.ADD_ISCSI_PORT);
        op.setName(name);
        op.setIscsiPort(iscsiPort);
        return op;
    }

    public static McHostOperation removeIscsiPort(String name, String iscsiPort) {
        McHostOperation op = new McHostOperation(
                OperationsTypes.HostOperationType.REMOVE_ISCSI_PORT);
        op.setName(name);
        op.setIscsiPort(iscsiPort);
        return op;
    }

    public static McHostOperation addFcPort(String name, String fcPort) {
        McHostOperation op = new McHostOperation(
                OperationsTypes.HostOperationType.ADD_FC_PORT);
        op.setName(name);
        op.setFcPort(fcPort);
        return op;
    }

    public static McHostOperation removeFcPort(String name, String fcPort) {
        McHostOperation op = new McHostOperation(
                OperationsTypes.HostOperationType.REMOVE_FC_PORT);
        op.setName(name);
        op.setFcPort(fcPort);
        return op;
    }

    /**
     * Returns the requests needed to move a host between clusters. For example, "a" to "a" or null
     * to null gives an empty list; null to "b" gives one ADD_TO_CLUSTER; "a" to null gives one
     * REMOVE_FROM_CLUSTER; "a" to "b" gives the remove and then the add.
     */
    public static List<McHostOperation> changeCluster(String name,
            String oldCluster, String newCluster, String mapSource) {
        // An empty list, never null, is returned when nothing has to change.
        List<McHostOperation> operations = new LinkedList<McHostOperation>();
        // && binds tighter than ||, so equals handles two equal non-null names and == handles the
        // case where both are null.
        if (oldCluster != null && oldCluster.equals(newCluster)
                || oldCluster == newCluster)
            return operations;
        // remove from old cluster
        if (oldCluster != null)
            operations.add(removeFromCluster(name, oldCluster));
        // add to new cluster
        if (newCluster != null)
            operations.add(addToCluster(name, newCluster, mapSource));
        return operations;
    }

    public static McHostOperation addToCluster(String name, String newCluster,
            String mapSource) {
        McHostOperation op = new McHostOperation(
                OperationsTypes.HostOperationType.ADD_TO_CLUSTER);
        op.setName(name);
        op.setCluster(newCluster);
        // The map source is carried only when joining a cluster; removeFromCluster has no such
        // field.
        op.setMapSource(mapSource);
        return op;
    }

    /**
     * The cluster given here is the one the host leaves; changeCluster passes its oldCluster
     * argument.
     */
    public static McHostOperation removeFromCluster(String name,
            String newCluster) {
        McHostOperation op = new McHostOperation(
                OperationsTypes.HostOperationType.REMOVE_FROM_CLUSTER);
        op.setName(name);
        op.setCluster(newCluster);
        return op;
    }

    /**
     * Chooses addFcPort or addIscsiPort from the port type, using the same identifier for either.
     */
    public static McHostOperation addPort(String hostName,
            String portIdentifier, String portType) {
        if (isFCPortOperation(portType))
            return addFcPort(hostName, portIdentifier);
        return addIscsiPort(hostName, portIdentifier);
    }

    /**
     * Mirrors addPort, choosing removeFcPort or removeIscsiPort.
     */
    public static McHostOperation removePort(String hostName,
            String portIdentifier, String portType) {
        if (isFCPortOperation(portType))
            return removeFcPort(hostName, portIdentifier);
        return removeIscsiPort(hostName, portIdentifier);
    }

    private static boolean isFCPortOperation(String portType) {
        // The match is exact and case-sensitive, so "FC" selects iSCSI. String.compareTo throws
        // NullPointerException on a null argument, so portType must not be null.
        return FC_PORT_TYPE.compareTo(portType) == 0;
    }

}
