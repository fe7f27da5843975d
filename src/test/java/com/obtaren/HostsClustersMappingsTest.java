/*
 * Runs host, cluster, volume-mapping and consistency-group operations on a fresh StandInSystem per
 * test and compares the exact commands sent, in order. The tests show how one operation can expand
 * into several commands and how null arguments drop their keys.
 */
package com.obtaren;

import com.obtaren.operationsManager.operations.McClusterOperation;
import com.obtaren.operationsManager.operations.McClusterOperationFactory;
import com.obtaren.operationsManager.operations.McConsistencyGroupOperation;
import com.obtaren.operationsManager.operations.McHostOperationFactory;
import com.obtaren.operationsManager.operations.McVolumeMappingOperationFactory;
import com.obtaren.operationsManager.operations.OperationsTypes.ConsistencyGroupOperationType;
import com.obtaren.operationsManager.operations.OperationsTypes.SimpleOperationType;
import com.obtaren.stubs.StandInSystem;

import org.junit.Test;

/** Jobs 9, 10, 6 and 13: hosts, clusters, volume mappings and consistency groups. */
public class HostsClustersMappingsTest extends JobTestSupport {

	@Test
	public void hosts() throws Exception {
		StandInSystem system = system("hosts");
		// A host with a special type becomes host_define plus special_type_set. The update sets
		// CHAP values and renames h1 to h2, emitting host_update then host_rename, so every later
		// step must name h2. The port kind picks the key: "fc" gives fcaddress and "iscsi" gives
		// iscsi_name. Changing cluster removes the host from c1 before adding it to c2 with
		// map="cluster".
		run(ops(McHostOperationFactory.add("h1", null, null, null, "hpux", null),
				McHostOperationFactory.update("h1", "chap", "secret123456", null, "h2"),
				McHostOperationFactory.addPort("h2", "5001738000CB0000", "fc"),
				McHostOperationFactory.addPort("h2", "iqn.2026-01.com.host", "iscsi"),
				McHostOperationFactory.changeCluster("h2", "c1", "c2", "cluster"),
				McHostOperationFactory.delete("h2")), true, system);

		assertCommands(system,
				"host_define host=\"h1\"",
				"special_type_set host=\"h1\" type=\"hpux\"",
				"host_update iscsi_chap_name=\"chap\" iscsi_chap_secret=\"secret123456\" host=\"h1\"",
				"host_rename host=\"h1\" new_name=\"h2\"",
				"host_add_port fcaddress=\"5001738000CB0000\" host=\"h2\"",
				"host_add_port iscsi_name=\"iqn.2026-01.com.host\" host=\"h2\"",
				"cluster_remove_host cluster=\"c1\" host=\"h2\"",
				"cluster_add_host cluster=\"c2\" host=\"h2\" map=\"cluster\"",
				"host_delete host=\"h2\"");
	}

	@Test
	public void clusters() throws Exception {
		StandInSystem system = system("clusters");
		// Built from objects through initOperation rather than a factory, and the removal needs
		// only the name. Adding c1 with a type yields cluster_create then special_type_set.
		// updateType on c2 sends only special_type_set.
		McClusterOperation add = new McClusterOperation(SimpleOperationType.ADD);
		add.initOperation(object("name", "c1", "type", "hpux"));
		McClusterOperation remove = new McClusterOperation(SimpleOperationType.REMOVE);
		remove.initOperation(object("name", "c1"));
		run(ops(add, McClusterOperationFactory.add("c2", "d1"), McClusterOperationFactory.updateType("c2", "zvm"),
				McClusterOperationFactory.rename("c2", "c3"), remove), true, system);

		assertCommands(system,
				"cluster_create cluster=\"c1\"",
				"special_type_set cluster=\"c1\" type=\"hpux\"",
				"cluster_create cluster=\"c2\" domain=\"d1\"",
				"special_type_set cluster=\"c2\" type=\"zvm\"",
				"cluster_rename cluster=\"c2\" new_name=\"c3\"",
				"cluster_delete cluster=\"c1\"");
	}

	@Test
	public void volumeMappings() throws Exception {
		StandInSystem system = system("mappings");
		// The second argument picks the key, host= or cluster=. lun is sent only when mapping, not
		// when unmapping.
		run(ops(McVolumeMappingOperationFactory.addMapping("h1", "host", "v1", "3"),
				McVolumeMappingOperationFactory.addMapping("c1", "cluster", "v2", "4"),
				McVolumeMappingOperationFactory.deleteMapping("h1", "host", "v1"),
				McVolumeMappingOperationFactory.deleteMapping("c1", "cluster", "v2")), true, system);

		assertCommands(system,
				"map_vol vol=\"v1\" lun=\"3\" host=\"h1\"",
				"map_vol cluster=\"c1\" vol=\"v2\" lun=\"4\"",
				"unmap_vol vol=\"v1\" host=\"h1\"",
				"unmap_vol cluster=\"c1\" vol=\"v2\"");
	}

	/**
	 * Sets all three fields even when null; a null field adds no key to the command.
	 */
	private static McConsistencyGroupOperation cg(ConsistencyGroupOperationType type, String name, String pool, String volume) {
		McConsistencyGroupOperation op = new McConsistencyGroupOperation(type);
		op.setName(name);
		op.setPool(pool);
		op.setVolume(volume);
		return op;
	}

	@Test
	public void consistencyGroups() throws Exception {
		StandInSystem system = system("cgs");
		// Removing a volume passes no group name, so cg_remove_vol names only the volume.
		run(ops(cg(ConsistencyGroupOperationType.ADD_CG, "cg1", "p1", null),
				cg(ConsistencyGroupOperationType.ADD_VOLUME_TO_CG, "cg1", null, "v1"),
				cg(ConsistencyGroupOperationType.REMOVE_VOLUME_FROM_CG, null, null, "v1"),
				cg(ConsistencyGroupOperationType.DELETE_CG, "cg1", null, null)), true, system);

		assertCommands(system,
				"cg_create cg=\"cg1\" pool=\"p1\"",
				"cg_add_vol vol=\"v1\" cg=\"cg1\"",
				"cg_remove_vol vol=\"v1\"",
				"cg_delete cg=\"cg1\"");
	}
}
