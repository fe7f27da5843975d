/*
 * Runs destination and rules operations through the job proxy on StandInSystem instances and
 * compares the exact commands each system received, in order. The first test drives one system
 * through defining, updating, renaming and grouping destinations. The second copies a whole rules
 * configuration from one system to another. It checks that the target's old objects are removed
 * before the source's objects are defined in dependency order.
 */
package com.obtaren;

import com.obtaren.operationsManager.operations.McDestinationOperation;
import com.obtaren.operationsManager.operations.McDestinationOperationFactory;
import com.obtaren.operationsManager.operations.McRulesOperationFactory;
import com.obtaren.operationsManager.operations.OperationsTypes.DestinationOperationType;
import com.obtaren.stubs.StandInSystem;

import org.junit.Test;

/** Jobs 25 and 27: destinations and destination groups, and the copy of the whole rules configuration. */
public class DestinationsAndRulesCopyTest extends JobTestSupport {

	@Test
	public void destinationsAndGroups() throws Exception {
		StandInSystem system = system("destinations");
		// Built from an object instead of a factory, so its name, type and gateways come from the
		// object's keys. The resulting command, dest_update smsgws="gw3" dest="sms1", carries no
		// type.
		McDestinationOperation gatewaysUpdate = new McDestinationOperation(DestinationOperationType.UPDATE);
		gatewaysUpdate.initOperation(object("name", "sms1", "type", "SMS", "gateways", "gw3"));
		// Null arguments send no key at all: the sms1 definition has no snmp_manager,
		// email_address or user. A gateway given for an SMS destination goes out as smsgws, and
		// one given for EMAIL goes out as smtpgws.
		run(ops(McDestinationOperationFactory.addDestination("sms1", "SMS", null, null, null, "03", "5551234", "gw1", "10:00", "Mon", false),
				McDestinationOperationFactory.addDestination("mail1", "EMAIL", null, "a@b.c", null, null, null, "smtp1", null, null, false),
				McDestinationOperationFactory.addDestination("snmp1", "SNMP", "10.0.0.9", null, null, null, null, null, null, null, false),
				McDestinationOperationFactory.upadteDestination("sms1", "SMS", null, null, null, null, "5559999", "gw2", null, null),
				gatewaysUpdate,
				McDestinationOperationFactory.renameDestination("snmp1", "snmp2"),
				McDestinationOperationFactory.addDestinationGroup("group1", "sms1,mail1"),
				McDestinationOperationFactory.removeDestinationFromGroup("sms1", "group1"),
				McDestinationOperationFactory.renameDestinationGroup("group1", "group2"),
				McDestinationOperationFactory.removeDestination("mail1", false)), true, system);

		// Equality is on whole joined strings, so both the command order and the order of keys
		// inside each command must match. Creating group1 with two destinations yields one
		// destgroup_create, then one destgroup_add_dest per destination in list order.
		assertCommands(system,
				"dest_define number=\"5551234\" area_code=\"03\" smsgws=\"gw1\" dest=\"sms1\" type=\"SMS\" heartbeat_test_days=\"Mon\" heartbeat_test_hour=\"10:00\"",
				"dest_define email_address=\"a@b.c\" dest=\"mail1\" type=\"EMAIL\" smtpgws=\"smtp1\"",
				"dest_define dest=\"snmp1\" type=\"SNMP\" snmp_manager=\"10.0.0.9\"",
				"dest_update number=\"5559999\" smsgws=\"gw2\" dest=\"sms1\"",
				"dest_update smsgws=\"gw3\" dest=\"sms1\"",
				"dest_rename dest=\"snmp1\" new_name=\"snmp2\"",
				"destgroup_create destgroup=\"group1\"",
				"destgroup_add_dest dest=\"sms1\" destgroup=\"group1\"",
				"destgroup_add_dest dest=\"mail1\" destgroup=\"group1\"",
				"destgroup_remove_dest dest=\"sms1\" destgroup=\"group1\"",
				"destgroup_rename destgroup=\"group1\" new_name=\"group2\"",
				"dest_delete dest=\"mail1\"");
	}

	@Test
	public void copyFullRulesConfiguration() throws Exception {
		StandInSystem source = system("rules-source"), target = system("rules-target");
		// "escalated" names "first" as its escalation rule, so the target creates "first" before
		// it even though "first" is listed second. Each rule is created and then deactivated. Only
		// "first", active on the source, is activated at the end, after every rule exists. Empty
		// except_codes, escalation_time and escalation_rule are left out of rule_create, while an
		// empty codes is kept.
		source.objects.put("RULE", objects(
				object("name", "escalated", "min_severity", "Minor", "codes", "", "except_codes", "", "snooze_time", "0",
						"escalation_time", "15", "escalation_rule", "first", "dests", "sms1", "active", "no", "escalation_only", "yes"),
				object("name", "first", "min_severity", "Major", "codes", "", "except_codes", "", "snooze_time", "0",
						"escalation_time", "", "escalation_rule", "", "dests", "mail1", "active", "yes", "escalation_only", "no")));
		// Listed sgw2 before sgw1; the target defines sgw1 first, which matches ascending
		// priority, and priority itself is not sent.
		source.objects.put("SMSGW", objects(
				object("name", "sgw2", "email_address", "{areacode}{number}@b.c", "subject_line", "s", "email_body", "{message}", "priority", "2"),
				object("name", "sgw1", "email_address", "{number}@d.e", "subject_line", "t", "email_body", "{message}", "priority", "1")));
		source.objects.put("SMTPGW", objects(object("name", "smtp1", "address", "mail.b.c", "from_address", "a@b.c", "reply_to_address", "a@b.c", "priority", "1")));
		// On copy the heartbeat keys go out even when empty, while empty user, snmp_manager,
		// area_code and email_address values are dropped.
		source.objects.put("DEST", objects(
				object("name", "sms1", "type", "SMS", "area_code", "03", "number", "5551234", "gateways", "sgw1", "user", "", "snmp_manager", "", "email_address", "",
						"heartbeat_test_hour", "", "heartbeat_test_days", ""),
				object("name", "mail1", "type", "EMAIL", "area_code", "", "number", "", "gateways", "smtp1", "user", "", "snmp_manager", "", "email_address", "a@b.c",
						"heartbeat_test_hour", "", "heartbeat_test_days", "")));
		source.objects.put("DESTINATION_GROUP", objects(object("name", "all", "dests", "sms1,mail1")));
		// The target's own rule, group, destination and gateways are all removed first. The rule
		// is deactivated before rule_delete. Deletion runs rules, groups, destinations, SMS
		// gateways, then SMTP gateways, the reverse of the definition order that follows.
		target.objects.put("RULE", objects(object("name", "old_rule", "escalation_rule", "", "active", "yes")));
		target.objects.put("DEST", objects(object("name", "old_dest", "type", "SNMP")));
		target.objects.put("DESTINATION_GROUP", objects(object("name", "old_group")));
		target.objects.put("SMSGW", objects(object("name", "old_sms_gateway")));
		target.objects.put("SMTPGW", objects(object("name", "old_smtp_gateway")));
		run(ops(McRulesOperationFactory.copyFullConfig("rules-source", false)), true, source, target);

		// No expected lines: the source must receive no command at all.
		assertCommands(source);
		assertCommands(target,
				"rule_deactivate rule=\"old_rule\"",
				"rule_delete rule=\"old_rule\"",
				"destgroup_delete destgroup=\"old_group\"",
				"dest_delete dest=\"old_dest\"",
				"smsgw_delete smsgw=\"old_sms_gateway\"",
				"smtpgw_delete smtpgw=\"old_smtp_gateway\"",
				"smtpgw_define reply_to_address=\"a@b.c\" address=\"mail.b.c\" smtpgw=\"smtp1\" from_address=\"a@b.c\"",
				"smsgw_define subject_line=\"t\" email_address=\"{number}@d.e\" email_body=\"{message}\" smsgw=\"sgw1\"",
				"smsgw_define subject_line=\"s\" email_address=\"{areacode}{number}@b.c\" email_body=\"{message}\" smsgw=\"sgw2\"",
				"dest_define number=\"5551234\" area_code=\"03\" smsgws=\"sgw1\" dest=\"sms1\" type=\"SMS\" heartbeat_test_days=\"\" heartbeat_test_hour=\"\"",
				"dest_define email_address=\"a@b.c\" dest=\"mail1\" type=\"EMAIL\" heartbeat_test_days=\"\" smtpgws=\"smtp1\" heartbeat_test_hour=\"\"",
				"destgroup_create destgroup=\"all\"",
				"destgroup_add_dest dest=\"sms1\" destgroup=\"all\"",
				"destgroup_add_dest dest=\"mail1\" destgroup=\"all\"",
				"rule_create codes=\"\" dests=\"mail1\" escalation_only=\"no\" rule=\"first\" snooze_time=\"0\" min_severity=\"Major\"",
				"rule_deactivate rule=\"first\"",
				"rule_create codes=\"\" dests=\"sms1\" escalation_time=\"15\" escalation_only=\"yes\" escalation_rule=\"first\" rule=\"escalated\" snooze_time=\"0\" min_severity=\"Minor\"",
				"rule_deactivate rule=\"escalated\"",
				"rule_activate rule=\"first\"");
	}
}
