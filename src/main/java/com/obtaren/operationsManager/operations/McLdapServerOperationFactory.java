/*
 * Builds McLdapServerOperation objects for adding, updating and removing an LDAP server. They use
 * the generic SimpleOperationType rather than a server-specific type. Each method fills only the
 * fields its action needs. The shorter updateLdapServer overload delegates to the full one.
 */
package com.obtaren.operationsManager.operations;

public class McLdapServerOperationFactory {

	public static McLdapServerOperation addLdapServer(String fqdn,
			String address, String port, String securePort, String baseDN,
			String certificate) {
		McLdapServerOperation operation = new McLdapServerOperation(
				OperationsTypes.SimpleOperationType.ADD);
		operation.setAddress(address);
		operation.setBaseDN(baseDN);
		operation.setCertificate(certificate);
		operation.setFqdn(fqdn);
		operation.setPort(port);
		operation.setSecurePort(securePort);

		return operation;
	}

	public static McLdapServerOperation updateLdapServer(String fqdn,
			String address, String port, String securePort, String baseDN,
			String certificate, boolean removeCertificate) {
		McLdapServerOperation operation = new McLdapServerOperation(
				OperationsTypes.SimpleOperationType.UPDATE);
		operation.setAddress(address);
		operation.setBaseDN(baseDN);
		operation.setCertificate(certificate);
		operation.setFqdn(fqdn);
		operation.setPort(port);
		operation.setSecurePort(securePort);
		// Only the update path sets this flag; add and delete leave it at whatever the operation's
		// default is.
		operation.setRemoveCertificate(removeCertificate);

		return operation;
	}

	public static McLdapServerOperation updateLdapServer(String fqdn,
			String address, String port, String securePort, String baseDN,
			String certificate) {
		// Defaults removeCertificate to false, so this overload never asks for the certificate to
		// be removed.
		return updateLdapServer(fqdn, address, port, securePort, baseDN,
				certificate, false);
	}

	public static McLdapServerOperation deleteLdapServer(String fqdn) {
		McLdapServerOperation operation = new McLdapServerOperation(
				OperationsTypes.SimpleOperationType.REMOVE);
		// Deletion is keyed by fqdn alone; address, ports and certificate are not set.
		operation.setFqdn(fqdn);
		return operation;
	}

}
