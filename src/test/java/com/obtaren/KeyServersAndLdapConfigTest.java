package com.obtaren;

import com.obtaren.operationsManager.operations.McKeyServersOperationFactory;
import com.obtaren.operationsManager.operations.McLdapConfigOperationFactory;
import com.obtaren.stubs.StandInSystem;

import java.util.List;
import java.util.Map;

import org.junit.Test;

/** Jobs 21 and 20: key servers and the LDAP configuration. */
public class KeyServersAndLdapConfigTest extends JobTestSupport {

	@Test
	public void keyServers() throws Exception {
		StandInSystem system = system("key-servers");
		// Null arguments add no parameter, as the missing ipv6 and address values show. The update
		// with a new name yields two commands: the field changes are sent under the old name
		// first, then the rename, so the delete must use the new name ks2.
		run(ops(McKeyServersOperationFactory.add("ks1", "yes", "5696", null, "10.1.1.1", "MIIB"),
				McKeyServersOperationFactory.update("ks1", "no", "5697", null, null, "ks2"),
				McKeyServersOperationFactory.delete("ks2")), true, system);

		// The certificate argument is sent wrapped between BEGIN and END CERTIFICATE markers, each
		// followed by an asterisk.
		assertCommands(system,
				"encrypt_keyserver_define address=\"10.1.1.1\" port=\"5696\" name=\"ks1\" certificate=\"-----BEGIN CERTIFICATE-----*MIIB-----END CERTIFICATE-----*\" master=\"yes\"",
				"encrypt_keyserver_update port=\"5697\" name=\"ks1\" master=\"no\"",
				"encrypt_keyserver_rename name=\"ks1\" new_name=\"ks2\"",
				"encrypt_keyserver_delete name=\"ks2\"");
	}

	@Test
	public void keyServersCopiedOnlyWhereEncryptionIsSupported() throws Exception {
		// Three systems cover the copy cases: the source, a target whose encryption state is
		// Supported, and one whose state is Enabled.
		StandInSystem source = system("key-source"), target = system("key-target"), enabled = system("key-enabled");
		source.objects.put("KEY_SERVER", objects(object("label", "ks1", "master", "yes", "port", "5696", "ipv4", "10.1.1.1", "ipv6", "", "certificate", "MIIB")));
		target.objects.put("SYSTEMS_SUMMARY", objects(object("encryption_state", "Supported")));
		target.objects.put("KEY_SERVER", objects(object("label", "old")));
		enabled.objects.put("SYSTEMS_SUMMARY", objects(object("encryption_state", "Enabled")));
		enabled.objects.put("KEY_SERVER", objects(object("label", "kept")));
		// Only the Supported target gets commands. Its existing key server is deleted before the
		// source's one is defined, while the source and the Enabled system stay untouched.
		run(ops(McKeyServersOperationFactory.copy("key-source")), true, source, target, enabled);

		assertCommands(source);
		assertCommands(enabled);
		// Unlike the add job, the copy passes the source's empty ipv6 value through as
		// ipv6_address="".
		assertCommands(target,
				"encrypt_keyserver_delete name=\"old\"",
				"encrypt_keyserver_define address=\"10.1.1.1\" port=\"5696\" ipv6_address=\"\" name=\"ks1\" certificate=\"-----BEGIN CERTIFICATE-----*MIIB-----END CERTIFICATE-----*\" master=\"yes\"");
	}

	@Test
	public void ldapConfigUpdateAndMode() throws Exception {
		StandInSystem system = system("ldap");
		// Null arguments add no parameter. The expected line lists parameters in an order that is
		// not the argument order, and the comparison is on whole strings, so the expected text
		// fixes that order.
		run(ops(McLdapConfigOperationFactory.updateLdapConfig(null, "Open LDAP", "xiv", "pw", "uid", "cn", "memberOf", "admins", "readers",
				null, null, null, "yes", "14", "7", "1", "20", "15", "1", "39", "yes"),
				McLdapConfigOperationFactory.updateLdapMode("Active")), true, system);

		assertCommands(system,
				"ldap_config_set second_expiration_event=\"7\" user_id_attrib=\"uid\" storage_admin_role=\"admins\" use_ssl=\"yes\" first_expiration_event=\"14\" user_name_attrib=\"cn\" xiv_user=\"xiv\" group_search_max_queries=\"39\" xiv_password=\"pw\" group_search_depth=\"1\" read_only_role=\"readers\" session_cache_period=\"15\" server_type=\"Open LDAP\" xiv_group_attrib=\"memberOf\" third_expiration_event=\"1\" bind_time_limit=\"20\" group_search_stop_when_found=\"yes\"",
				"ldap_mode_set mode=\"Active\"");
	}

	/**
	 * Seeds one LDAP_FULL_CONFIG row with the given active flag and a server list holding one
	 * entry per fqdn. All entries share the address, base DN and ports. With no fqdns the list is
	 * empty.
	 */
	private static void ldap(StandInSystem system, String active, String... fqdns) {
		List<Map<String, Object>> servers = objects();
		for (String fqdn : fqdns) {
			servers.add(object("fqdn", fqdn, "address", "10.2.2.2", "base_dn", "dc=b,dc=c", "port", "389", "secure_port", "636", "certificate", ""));
		}
		system.objects.put("LDAP_FULL_CONFIG", objects(object("active", active, "server_type", "Open LDAP", "xiv_user", "xiv",
				"storage_admin_roles", objects(object("full_role", "admins")), "use_ssl", "no", "servers", servers)));
	}

	@Test
	public void ldapConfigCopy() throws Exception {
		StandInSystem source = system("ldap-source"), active = system("ldap-active"), inactive = system("ldap-inactive");
		ldap(source, "yes", "new.b.c");
		ldap(active, "yes", "old.b.c");
		ldap(inactive, "no");
		// The password comes from the job argument; the seeded rows hold none, and it appears as
		// xiv_password in the set command.
		run(ops(McLdapConfigOperationFactory.copyLdapConfig("ldap-source", "secret")), true, source, active, inactive);

		assertCommands(source);
		// An active target is first set Inactive, its old server removed and the source's server
		// added, then the config is set and the mode set back to Active.
		assertCommands(active,
				"ldap_mode_set mode=\"Inactive\"",
				"ldap_remove_server fqdn=\"old.b.c\"",
				"ldap_add_server address=\"10.2.2.2\" base_dn=\"dc=b,dc=c\" fqdn=\"new.b.c\" port=\"389\" secure_port=\"636\"",
				"ldap_config_set storage_admin_role=\"admins\" use_ssl=\"no\" xiv_user=\"xiv\" xiv_password=\"secret\" server_type=\"Open LDAP\"",
				"ldap_mode_set mode=\"Active\"");
		// An inactive target with no servers gets no Inactive step and no removals, yet still ends
		// with mode Active.
		assertCommands(inactive,
				"ldap_add_server address=\"10.2.2.2\" base_dn=\"dc=b,dc=c\" fqdn=\"new.b.c\" port=\"389\" secure_port=\"636\"",
				"ldap_config_set storage_admin_role=\"admins\" use_ssl=\"no\" xiv_user=\"xiv\" xiv_password=\"secret\" server_type=\"Open LDAP\"",
				"ldap_mode_set mode=\"Active\"");
	}
}
