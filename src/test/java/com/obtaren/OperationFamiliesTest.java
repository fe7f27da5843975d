package com.obtaren;

import static org.junit.Assert.assertEquals;

import com.obtaren.operationsManager.operations.Mc3WayMirrorOperationFactory;
import com.obtaren.operationsManager.operations.McLdapServerOperationFactory;
import com.obtaren.operationsManager.operations.McMirrorOperationFactory;
import com.obtaren.operationsManager.operations.McPoolOperationFactory;
import com.obtaren.operationsManager.operations.McPoolThresholdOperation;
import com.obtaren.operationsManager.operations.McPoolThresholdsOperation;
import com.obtaren.operationsManager.operations.McPoolThresholdsOperationFactory;
import com.obtaren.operationsManager.operations.McRecoveryKeyOperationFactory;
import com.obtaren.operationsManager.operations.McRuleOperation;
import com.obtaren.operationsManager.operations.McRulesOperationFactory;
import com.obtaren.operationsManager.operations.McSmsGatewayOperationFactory;
import com.obtaren.operationsManager.operations.McSmtpGatewayOperationFactory;
import com.obtaren.operationsManager.operations.McSnapGroupOperationFactory;
import com.obtaren.operationsManager.operations.McSnapshotOperationFactory;
import com.obtaren.operationsManager.operations.McUserGroupOperationFactory;
import com.obtaren.operationsManager.operations.McUserOperationFactory;
import com.obtaren.operationsManager.operations.McVolumeOperationFactory;
import com.obtaren.operationsManager.operations.McVpdOperationFactory;
import com.obtaren.operationsManager.operations.McXcgSnapGroupOperationFactory;
import com.obtaren.operationsManager.operations.OperationsTypes.PoolThresholdOperationType;
import com.obtaren.operationsManager.operations.OperationsTypes.RuleOperationType;
import com.obtaren.stubs.StandInExecutionService;
import com.obtaren.stubs.StandInSystem;

import org.junit.Test;

/** Jobs 5, 7, 8, 11, 12, 14 to 19, 22 to 24, 26 and 29: the XCLI commands of each operation family. */
public class OperationFamiliesTest extends JobTestSupport {

	@Test
	public void volumes() throws Exception {
		StandInSystem system = system("volumes");
		// Operations run in list order, so later ones use the names earlier ones set: after the
		// rename, v2 is copied to v3 and moved, and only v3 is deleted.
		run(ops(McVolumeOperationFactory.addVolume("v1", "p1", "17", "GB"), McVolumeOperationFactory.resizeVolume("v1", "34", "GB"),
				McVolumeOperationFactory.lockVolume("v1"), McVolumeOperationFactory.unlockVolume("v1"),
				McVolumeOperationFactory.renameVolume("v1", "v2"), McVolumeOperationFactory.copyVolume("v2", "v3"),
				McVolumeOperationFactory.moveVolume("v2", "p2"), McVolumeOperationFactory.compressVolume("v2", "yes"),
				McVolumeOperationFactory.deleteVolume("v3")), true, system);

		// The unit argument GB appears in no command; only the size number is sent. Resize adds
		// shrink_volume="yes", and compress becomes vol_transform_create with mode compress.
		assertCommands(system,
				"vol_create vol=\"v1\" size=\"17\" pool=\"p1\"",
				"vol_resize vol=\"v1\" size=\"34\" shrink_volume=\"yes\"",
				"vol_lock vol=\"v1\"",
				"vol_unlock vol=\"v1\"",
				"vol_rename vol=\"v1\" new_name=\"v2\"",
				"vol_copy vol_src=\"v2\" vol_trg=\"v3\"",
				"vol_move vol=\"v2\" pool=\"p2\"",
				"vol_transform_create mode=\"compress\" vol=\"v2\" delete_source=\"yes\"",
				"vol_delete vol=\"v3\"");
	}

	@Test
	public void pools() throws Exception {
		StandInSystem system = system("pools");
		// addPool's size arguments come out as hard, soft and snapshot size in that order: 1013 is
		// sent as hard_size, 2026 as soft_size, 103 as snapshot_size. In the resize the null last
		// argument leaves snapshot size out.
		run(ops(McPoolOperationFactory.addPool("p1", "1013", "2026", "103", "d1"), McPoolOperationFactory.resizePool("p1", "2026", "2026", null),
				McPoolOperationFactory.renamePool("p1", "p2"), McPoolOperationFactory.deletePool("p2")), true, system);

		assertCommands(system,
				"pool_create snapshot_size=\"103\" domain=\"d1\" pool=\"p1\" soft_size=\"2026\" hard_size=\"1013\"",
				"pool_resize pool=\"p1\" soft_size=\"2026\" hard_size=\"2026\"",
				"pool_rename pool=\"p1\" new_name=\"p2\"",
				"pool_delete pool=\"p2\"");
	}

	@Test
	public void poolThresholds() throws Exception {
		StandInSystem source = system("pool-thresholds-source"), target = system("pool-thresholds-target");
		// The source pool's thresholds mix ids 1 and 4 with the name Major. The expected commands
		// show 70 under Warning, 95 under Critical and 90 under Major.
		source.objects.put("POOL", objects(object("id", "42", "name", "sp",
				"volume_usage_thresholds", objects(object("id", "1", "value", "70"), object("id", "4", "value", "95"), object("id", "Major", "value", "90")))));
		// A single threshold update is built by hand with setters for pool, event code, severity
		// and value rather than by a factory.
		McPoolThresholdOperation one = new McPoolThresholdOperation(PoolThresholdOperationType.UPDATE);
		one.setTargetPoolName("tp");
		one.setCode(McPoolThresholdsOperation.POOL_SNAPSHOT_USAGE_INCREASED);
		one.setPoolThresholdSeverityStr("Minor");
		one.setValue("75");
		serve(source, target);
		// Only the target is passed as a job target; the source is served so the copy can read its
		// POOL table by system name and pool id 42. The copy first sets all five severities of the
		// volume usage code to 0, then writes the source values from Critical down to Warning.
		// restoreDefaults becomes one restore_thresholds command.
		await(PROXY.perform("test", ops(one, McPoolThresholdsOperationFactory.copy(McPoolThresholdsOperation.POOL_VOLUME_USAGE_INCREASED,
				"pool-thresholds-source", "42", "tp"), McPoolThresholdsOperationFactory.restoreDefaults("tp")), ids(target), true, AUTH), target);

		assertCommands(target,
				"pool_change_config severity=\"Minor\" code=\"STORAGE_POOL_SNAPSHOT_USAGE_INCREASED\" pool=\"tp\" threshold=\"75\"",
				"pool_change_config severity=\"Informational\" code=\"STORAGE_POOL_VOLUME_USAGE_INCREASED\" pool=\"tp\" threshold=\"0\"",
				"pool_change_config severity=\"Warning\" code=\"STORAGE_POOL_VOLUME_USAGE_INCREASED\" pool=\"tp\" threshold=\"0\"",
				"pool_change_config severity=\"Minor\" code=\"STORAGE_POOL_VOLUME_USAGE_INCREASED\" pool=\"tp\" threshold=\"0\"",
				"pool_change_config severity=\"Major\" code=\"STORAGE_POOL_VOLUME_USAGE_INCREASED\" pool=\"tp\" threshold=\"0\"",
				"pool_change_config severity=\"Critical\" code=\"STORAGE_POOL_VOLUME_USAGE_INCREASED\" pool=\"tp\" threshold=\"0\"",
				"pool_change_config severity=\"Critical\" code=\"STORAGE_POOL_VOLUME_USAGE_INCREASED\" pool=\"tp\" threshold=\"95\"",
				"pool_change_config severity=\"Major\" code=\"STORAGE_POOL_VOLUME_USAGE_INCREASED\" pool=\"tp\" threshold=\"90\"",
				"pool_change_config severity=\"Warning\" code=\"STORAGE_POOL_VOLUME_USAGE_INCREASED\" pool=\"tp\" threshold=\"70\"",
				"pool_change_config pool=\"tp\" restore_thresholds=\"yes\"");
	}

	@Test
	public void volumeSnapshots() throws Exception {
		StandInSystem system = system("snapshots");
		// The null third argument adds no parameter; the fourth becomes delete_priority. Locking
		// and unlocking a snapshot reuse vol_lock and vol_unlock with the snapshot name as vol.
		run(ops(McSnapshotOperationFactory.addVolumeSnapshot("v1", "v1.snap", null, "2"), McSnapshotOperationFactory.lockSnapshot("v1.snap"),
				McSnapshotOperationFactory.unlockSnapshot("v1.snap"), McSnapshotOperationFactory.deleteSnapshot("v1.snap")), true, system);

		assertCommands(system,
				"snapshot_create vol=\"v1\" delete_priority=\"2\" name=\"v1.snap\"",
				"vol_lock vol=\"v1.snap\"",
				"vol_unlock vol=\"v1.snap\"",
				"snapshot_delete snapshot=\"v1.snap\"");
	}

	@Test
	public void consistencyGroupSnapshots() throws Exception {
		StandInSystem system = system("snap-groups");
		// Creating with a group to overwrite sends overwrite and no new group name. Lock, unlock
		// and delete address the group through snap_group.
		run(ops(McSnapGroupOperationFactory.addSnapGroup("cg1", null, "cg1.old", null), McSnapGroupOperationFactory.lockSnapGroup("cg1.sg"),
				McSnapGroupOperationFactory.unlockSnapGroup("cg1.sg"), McSnapGroupOperationFactory.deleteSnapGroup("cg1.sg")), true, system);

		assertCommands(system,
				"cg_snapshots_create cg=\"cg1\" overwrite=\"cg1.old\"",
				"snap_group_lock snap_group=\"cg1.sg\"",
				"snap_group_unlock snap_group=\"cg1.sg\"",
				"snap_group_delete snap_group=\"cg1.sg\"");
	}

	@Test
	public void mirrors() throws Exception {
		StandInSystem system = system("mirrors");
		// The second argument picks the keyword: volume becomes vol and cg stays cg. The sync
		// mirror is sent as SYNC_BEST_EFFORT. The async one is sent as ASYNC_INTERVAL with rpo
		// 120, and schedule and remote_schedule both come out as min_interval.
		run(ops(McMirrorOperationFactory.createSyncMirror("v1", "volume", "remote", "rv1"),
				McMirrorOperationFactory.createAsyncMirror("cg1", "cg", "remote", "rcg1", "internal", "120", null),
				McMirrorOperationFactory.activateMirror("v1", "volume", "remote"), McMirrorOperationFactory.deactivateMirror("cg1", "cg", "remote"),
				McMirrorOperationFactory.deleteMirror("v1", "volume", "remote", "yes")), true, system);

		assertCommands(system,
				"mirror_create vol=\"v1\" slave_vol=\"rv1\" type=\"SYNC_BEST_EFFORT\" target=\"remote\"",
				"mirror_create slave_cg=\"rcg1\" rpo=\"120\" schedule=\"min_interval\" cg=\"cg1\" type=\"ASYNC_INTERVAL\" remote_schedule=\"min_interval\" remote_rpo=\"120\" target=\"remote\"",
				"mirror_activate vol=\"v1\" target=\"remote\"",
				"mirror_deactivate cg=\"cg1\" target=\"remote\"",
				"mirror_delete vol=\"v1\" force_on_slave=\"yes\" target=\"remote\"");
	}

	@Test
	public void threeWayMirrors() throws Exception {
		StandInSystem master = system("xm-master"), smaster = system("xm-smaster"), slave = system("xm-slave");
		// The first nested mirror runs on the master toward smaster, the second on smaster toward
		// slave. The master gets xmirror_define only after its mirror_create.
		run(ops(Mc3WayMirrorOperationFactory.create("xm1", "xm-master", "master", "v1", "xm-smaster", "smaster", "xm-slave", "slave",
				Mc3WayMirrorOperationFactory.createMirror("xm-master", "v1", "smaster", "p2", "v1", "yes", "SYNC_BEST_EFFORT", null, null, true, null),
				Mc3WayMirrorOperationFactory.createMirror("xm-smaster", "v1", "slave", "p3", "v1", "yes", "ASYNC_INTERVAL", "60", "min_interval", true, null))),
				true, master, smaster, slave);
		// The standby definition creates the smaster-to-slave mirror for v2 with create_slave="No"
		// and schedule internal, and defines xm2 on the master.
		run(ops(Mc3WayMirrorOperationFactory.defineAndCreateStandBy("xm2", "v2", "smaster", "slave", "true", "xm-master", "xm-smaster", "xm-slave",
				"master", "volume", "v2", "v2", "60", "internal", null)), true, master, smaster, slave);
		// Disbanding deletes the xmirror on the master before any mirror. Only the deleteMirror
		// given true carries force_on_slave="yes".
		run(ops(Mc3WayMirrorOperationFactory.disband("xm1", "xm-master", "xm-smaster", "xm-slave",
				Mc3WayMirrorOperationFactory.deleteMirror("xm-master", "v1", "smaster", true),
				Mc3WayMirrorOperationFactory.deleteMirror("xm-smaster", "v1", "slave", false), false)), true, master, smaster, slave);
		StandInSystem first = system("xm-standby-1"), second = system("xm-standby-2");
		// Adding a standby mirror runs against two systems, and each gets the same mirror creation
		// followed by registration with xm3.
		run(ops(Mc3WayMirrorOperationFactory.addStandByMirror("xm-standby-1", "xm3", "slave",
				Mc3WayMirrorOperationFactory.createMirror("xm-standby-1", "v3", "slave", "p3", "v3", "yes", "ASYNC_INTERVAL", "60", "min_interval", true, null))),
				true, first, second);

		assertCommands(master,
				"mirror_create vol=\"v1\" remote_pool=\"p2\" create_slave=\"yes\" part_of_xmirror=\"yes\" slave_vol=\"v1\" type=\"SYNC_BEST_EFFORT\" target=\"smaster\"",
				"xmirror_define vol=\"v1\" slave_target=\"slave\" smaster_target=\"smaster\" xmirror=\"xm1\"",
				"xmirror_define vol=\"v2\" slave_target=\"slave\" smaster_target=\"smaster\" xmirror=\"xm2\"",
				"xmirror_delete xmirror=\"xm1\"",
				"mirror_delete vol=\"v1\" force_on_slave=\"yes\" target=\"smaster\"");
		assertCommands(smaster,
				"mirror_create rpo=\"60\" schedule=\"min_interval\" vol=\"v1\" remote_pool=\"p3\" create_slave=\"yes\" part_of_xmirror=\"yes\" slave_vol=\"v1\" type=\"ASYNC_INTERVAL\" remote_schedule=\"min_interval\" remote_rpo=\"60\" target=\"slave\"",
				"mirror_create rpo=\"60\" schedule=\"internal\" vol=\"v2\" create_slave=\"No\" part_of_xmirror=\"yes\" slave_vol=\"v2\" type=\"ASYNC_INTERVAL\" remote_schedule=\"internal\" remote_rpo=\"60\" target=\"slave\"",
				"mirror_delete vol=\"v1\" target=\"slave\"");
		// The slave is named as a mirror target in every job here but receives no command itself.
		assertCommands(slave);
		for (StandInSystem system : new StandInSystem[] {first, second}) {
			assertCommands(system,
					"mirror_create rpo=\"60\" schedule=\"min_interval\" vol=\"v3\" remote_pool=\"p3\" create_slave=\"yes\" part_of_xmirror=\"yes\" slave_vol=\"v3\" type=\"ASYNC_INTERVAL\" remote_schedule=\"min_interval\" remote_rpo=\"60\" target=\"slave\"",
					"xmirror_register_standby_mirror slave_target=\"slave\" xmirror=\"xm3\"");
		}
	}

	/** the descriptors that snap groups get are unique ids made at random */
	private static void assertSnapGroupCommands(StandInSystem system, String... expected) {
		// Digit runs inside descriptor values become # before comparing, so expected
		// set_descriptor lines must write descriptor="#"; all other text must match exactly, line
		// by line.
		assertEquals(String.join("\n", expected), String.join("\n", system.getExecuted()).replaceAll("descriptor=\"\\d+\"", "descriptor=\"#\""));
	}

	@Test
	public void crossSystemSnapGroups() throws Exception {
		StandInSystem a = system("xcg-a"), b = system("xcg-b");
		// Ids 11 and 12 and descriptors 501 and 503 are the values the persistent rows below refer
		// to for this system; the group named other has an empty descriptor and no row refers to
		// it.
		a.objects.put("CONSISTENCY_GROUP", objects(object("id", "11", "name", "cgB"), object("id", "12", "name", "cgA")));
		a.objects.put("SNAPSHOT_GROUP", objects(object("name", "old.cgB", "snap_group_descriptor", "501"), object("name", "other", "snap_group_descriptor", ""),
				object("name", "old.cgA", "snap_group_descriptor", "503")));
		b.objects.put("CONSISTENCY_GROUP", objects(object("id", "21", "name", "cg1")));
		b.objects.put("SNAPSHOT_GROUP", objects(object("name", "old.cg1", "snap_group_descriptor", "502")));
		StandInExecutionService service = serve(a, b);
		service.persistentTables.put("CSCG_CG", objects(object("cscg_id", 7L, "system", "persistent-xcg-a", "cg_id", "11"),
				object("cscg_id", 7L, "system", "persistent-xcg-a", "cg_id", "12"), object("cscg_id", 7L, "system", "persistent-xcg-b", "cg_id", "21"),
				object("cscg_id", 8L, "system", "persistent-xcg-b", "cg_id", "22")));
		// Snapshot group 3 ties each member consistency group to its current snap group by
		// descriptor: 501 and 503 on xcg-a, 502 on xcg-b.
		service.persistentTables.put("CSSG_SG", objects(object("cssg_id", 3L, "system", "persistent-xcg-a", "cg_id", "11", "sg_id", "501"),
				object("cssg_id", 3L, "system", "persistent-xcg-a", "cg_id", "12", "sg_id", "503"),
				object("cssg_id", 3L, "system", "persistent-xcg-b", "cg_id", "21", "sg_id", "502")));
		// Create, overwrite and delete run in that order. Create pauses I/O on every member group
		// of a system before its first snapshot. Overwrite pauses again and ends each snapshot
		// with an io_resume. Delete removes the snap groups that group 3 referred to.
		await(PROXY.perform("test", ops(McXcgSnapGroupOperationFactory.createXcgSnapGroup(7L, "cssg"),
				McXcgSnapGroupOperationFactory.overwriteXcgSnapGroup(7L, 3L, null), McXcgSnapGroupOperationFactory.deleteXcgSnapGroup(3L)),
				ids(a, b), true, AUTH), a, b);

		// On xcg-a, groups are handled in name order, cgA before cgB, although cgB has the lower
		// id. auto_resume is 1 then 2 there. The deletes come in the opposite order, old.cgB
		// first.
		assertSnapGroupCommands(a,
				"io_pause cg=\"cgA\" milli_seconds_to_resume=\"10000\"",
				"io_pause cg=\"cgB\" milli_seconds_to_resume=\"10000\"",
				"cg_snapshots_create cg=\"cgA\" snap_group=\"cssg.cgA\" auto_resume=\"1\"",
				"snap_group_set_descriptor snap_group=\"cssg.cgA\" descriptor=\"#\"",
				"cg_snapshots_create cg=\"cgB\" snap_group=\"cssg.cgB\" auto_resume=\"2\"",
				"snap_group_set_descriptor snap_group=\"cssg.cgB\" descriptor=\"#\"",
				"io_pause cg=\"cgA\" milli_seconds_to_resume=\"10000\"",
				"io_pause cg=\"cgB\" milli_seconds_to_resume=\"10000\"",
				"cg_snapshots_create cg=\"cgA\" overwrite=\"old.cgA\"",
				"io_resume token_id=\"7\"",
				"cg_snapshots_create cg=\"cgB\" overwrite=\"old.cgB\"",
				"io_resume token_id=\"8\"",
				"snap_group_delete snap_group=\"old.cgB\"",
				"snap_group_delete snap_group=\"old.cgA\"");
		// xcg-b has one member group, so its auto_resume is 1 and each phase has a single pause.
		assertSnapGroupCommands(b,
				"io_pause cg=\"cg1\" milli_seconds_to_resume=\"10000\"",
				"cg_snapshots_create cg=\"cg1\" snap_group=\"cssg.cg1\" auto_resume=\"1\"",
				"snap_group_set_descriptor snap_group=\"cssg.cg1\" descriptor=\"#\"",
				"io_pause cg=\"cg1\" milli_seconds_to_resume=\"10000\"",
				"cg_snapshots_create cg=\"cg1\" overwrite=\"old.cg1\"",
				"io_resume token_id=\"4\"",
				"snap_group_delete snap_group=\"old.cg1\"");
	}

	@Test
	public void users() throws Exception {
		StandInSystem system = system("users");
		// Giving a group sends user_group_add_user after user_define, and password_verify repeats
		// the password.
		run(ops(McUserOperationFactory.addUser("u1", "pw1", "applicationadmin", "g2", null, null, "u1@b.c", null),
				McUserOperationFactory.updateUser("u1", "u2", "pw2", null, null, null, null, null, null),
				McUserOperationFactory.removeFromGroup("u2", "g2"), McUserOperationFactory.deleteUser("u2")), true, system);

		// The update sends field changes under the old name u1 before the rename, so the later
		// steps must use u2.
		assertCommands(system,
				"user_define password=\"pw1\" email_address=\"u1@b.c\" password_verify=\"pw1\" category=\"applicationadmin\" user=\"u1\"",
				"user_group_add_user user_group=\"g2\" user=\"u1\"",
				"user_update password=\"pw2\" password_verify=\"pw2\" user=\"u1\"",
				"user_rename user=\"u1\" new_name=\"u2\"",
				"user_group_remove_user user_group=\"g2\" user=\"u2\"",
				"user_delete user=\"u2\"");
	}

	@Test
	public void userGroups() throws Exception {
		StandInSystem system = system("user-groups");
		// The update's fourth argument renames after the field update, so the delete targets g2;
		// access_all is sent as given.
		run(ops(McUserGroupOperationFactory.add("g1", "ldap1", "no", null), McUserGroupOperationFactory.update("g1", "ldap2", "yes", "g2"),
				McUserGroupOperationFactory.delete("g2")), true, system);

		assertCommands(system,
				"user_group_create ldap_role=\"ldap1\" user_group=\"g1\" access_all=\"no\"",
				"user_group_update ldap_role=\"ldap2\" user_group=\"g1\" access_all=\"yes\"",
				"user_group_rename user_group=\"g1\" new_name=\"g2\"",
				"user_group_delete user_group=\"g2\"");
	}

	@Test
	public void ldapServers() throws Exception {
		StandInSystem system = system("ldap-servers");
		// The update's only non-null field is the port, so only port and the fqdn key are sent.
		run(ops(McLdapServerOperationFactory.addLdapServer("l1.b.c", "10.2.2.2", "389", "636", "dc=b", null),
				McLdapServerOperationFactory.updateLdapServer("l1.b.c", null, "390", null, null, null),
				McLdapServerOperationFactory.deleteLdapServer("l1.b.c")), true, system);

		assertCommands(system,
				"ldap_add_server address=\"10.2.2.2\" base_dn=\"dc=b\" fqdn=\"l1.b.c\" port=\"389\" secure_port=\"636\"",
				"ldap_update_server port=\"390\" fqdn=\"l1.b.c\"",
				"ldap_remove_server fqdn=\"l1.b.c\"");
	}

	@Test
	public void recoveryKeys() throws Exception {
		StandInSystem system = system("recovery-keys");
		// Users go as one comma-joined string and the integer becomes min_req; reGenerate sends
		// the rekey command.
		run(ops(McRecoveryKeyOperationFactory.generate("u1,u2", 2), McRecoveryKeyOperationFactory.reGenerate("u1,u2,u3", 3)), true, system);

		assertCommands(system,
				"encrypt_recovery_key_generate users=\"u1,u2\" min_req=\"2\"",
				"encrypt_recovery_key_rekey users=\"u1,u2,u3\" min_req=\"3\"");
	}

	@Test
	public void smsGateways() throws Exception {
		StandInSystem system = system("sms-gateways");
		// The braces in the address, subject and body templates are sent unchanged inside the
		// quoted values. The update sends only its non-null field, then renames.
		run(ops(McSmsGatewayOperationFactory.create("sgw1", "{number}@b.c", "{message}", "{message}", null),
				McSmsGatewayOperationFactory.update("sgw1", "{areacode}{number}@b.c", null, null, null, "sgw2"),
				McSmsGatewayOperationFactory.delete("sgw2")), true, system);

		assertCommands(system,
				"smsgw_define subject_line=\"{message}\" email_address=\"{number}@b.c\" email_body=\"{message}\" smsgw=\"sgw1\"",
				"smsgw_update email_address=\"{areacode}{number}@b.c\" smsgw=\"sgw1\"",
				"smsgw_rename smsgw=\"sgw1\" new_name=\"sgw2\"",
				"smsgw_delete smsgw=\"sgw2\"");
	}

	@Test
	public void smtpGateways() throws Exception {
		StandInSystem system = system("smtp-gateways");
		// The trailing false on create and delete adds no parameter to either command.
		run(ops(McSmtpGatewayOperationFactory.create("smtp1", "mail.b.c", "r@b.c", "f@b.c", false),
				McSmtpGatewayOperationFactory.update("smtp1", "mail2.b.c", null, null, "smtp2"),
				McSmtpGatewayOperationFactory.delete("smtp2", false)), true, system);

		assertCommands(system,
				"smtpgw_define reply_to_address=\"r@b.c\" address=\"mail.b.c\" smtpgw=\"smtp1\" from_address=\"f@b.c\"",
				"smtpgw_update address=\"mail2.b.c\" smtpgw=\"smtp1\"",
				"smtpgw_rename smtpgw=\"smtp1\" new_name=\"smtp2\"",
				"smtpgw_delete smtpgw=\"smtp2\"");
	}

	@Test
	public void eventRules() throws Exception {
		StandInSystem system = system("rules");
		// This rule is built from a raw attribute map through initOperation, and those keys reach
		// rule_create as given, including internal="yes".
		McRuleOperation internalRule = new McRuleOperation(RuleOperationType.ADD);
		internalRule.initOperation(object("name", "r3", "dests", "d1", "internal", "yes"));
		run(ops(McRulesOperationFactory.addRule("r1", "d1", null, null, null, "VOLUME_CREATE", null, "Major", "30", "no", false),
				McRulesOperationFactory.updateRule("r1", null, null, null, null, null, null, "Critical", null, "yes", "r2"),
				McRulesOperationFactory.deleteRule("r2", false), internalRule), true, system);

		// After the create, the expected lines show a deactivate then an activate before the
		// severity update and the rename to r2.
		assertCommands(system,
				"rule_create codes=\"VOLUME_CREATE\" dests=\"d1\" rule=\"r1\" snooze_time=\"30\" min_severity=\"Major\"",
				"rule_deactivate rule=\"r1\"",
				"rule_activate rule=\"r1\"",
				"rule_update rule=\"r1\" min_severity=\"Critical\"",
				"rule_rename rule=\"r1\" new_name=\"r2\"",
				"rule_delete rule=\"r2\"",
				"rule_create dests=\"d1\" internal=\"yes\" rule=\"r3\"");
	}

	@Test
	public void vpd() throws Exception {
		StandInSystem source = system("vpd-source"), target = system("vpd-target");
		// The entry no.such.attribute is not copied while the other two are, so the copy skips
		// some source names.
		source.objects.put("VPD_CONFIG", objects(object("name", "site.city", "value", "Tel Aviv"), object("name", "no.such.attribute", "value", "x"),
				object("name", "site.telephone_number", "value", "555")));
		// The update runs on both systems, while the copy reads the source and writes only to the
		// target, so the source gets just the update.
		run(ops(McVpdOperationFactory.updateVpdEntry("customer.name", "ACME"), McVpdOperationFactory.copyVpdConfig("vpd-source")), true, source, target);

		assertCommands(source, "vpd_config_set name=\"customer.name\" value=\"ACME\"");
		assertCommands(target,
				"vpd_config_set name=\"customer.name\" value=\"ACME\"",
				"vpd_config_set name=\"site.city\" value=\"Tel Aviv\"",
				"vpd_config_set name=\"site.telephone_number\" value=\"555\"");
	}
}
