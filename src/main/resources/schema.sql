-- Tables and seed rows of a new stocks database; run once, when the database has no tables.

CREATE TABLE magazii (id INT PRIMARY KEY, nume VARCHAR(100) NOT NULL);
CREATE TABLE produse (id INT PRIMARY KEY, nume VARCHAR(100) NOT NULL UNIQUE, pret DOUBLE NOT NULL, cota_tva DOUBLE NOT NULL);
CREATE TABLE utilizatori (id INT AUTO_INCREMENT PRIMARY KEY, nume VARCHAR(50) NOT NULL UNIQUE, drepturi VARCHAR(500) NOT NULL);
CREATE TABLE tipuri_document (id INT PRIMARY KEY, nume VARCHAR(100) NOT NULL);
CREATE TABLE registre (cheie VARCHAR(50) PRIMARY KEY, nume VARCHAR(100), numar INT NOT NULL);

CREATE TABLE transferuri (
  id INT AUTO_INCREMENT PRIMARY KEY,
  numar INT NOT NULL,
  id_magazie_sursa INT NOT NULL REFERENCES magazii,
  id_magazie_destinatie INT NOT NULL REFERENCES magazii,
  data TIMESTAMP NOT NULL,
  observatii VARCHAR(500),
  delegat VARCHAR(100),
  unitate INT,
  optiune BOOLEAN,
  id_user INT REFERENCES utilizatori);

-- Stock movements: the quantity is signed (out of the warehouse < 0)
CREATE TABLE miscari (
  id INT AUTO_INCREMENT PRIMARY KEY,
  id_produs INT NOT NULL REFERENCES produse,
  id_magazie INT NOT NULL REFERENCES magazii,
  tip_document INT NOT NULL REFERENCES tipuri_document,
  id_document INT NOT NULL,
  data TIMESTAMP NOT NULL,
  cantitate DOUBLE NOT NULL,
  pret DOUBLE NOT NULL);

CREATE TABLE aprovizionari (
  id INT AUTO_INCREMENT PRIMARY KEY,
  id_produs INT NOT NULL REFERENCES produse,
  id_user INT NOT NULL REFERENCES utilizatori,
  id_comanda INT,
  id_magazie INT REFERENCES magazii,
  id_furnizor INT,
  status INT NOT NULL,
  cantitate DOUBLE NOT NULL,
  nr_zile_aprovizionare DOUBLE,
  consum_referinta DOUBLE,
  deja_comandat DOUBLE,
  medie_comanda DOUBLE,
  recomandat_minim DOUBLE,
  recomandat_maxim DOUBLE,
  existent_magazie DOUBLE,
  existent_total DOUBLE,
  stoc_minim DOUBLE,
  data_start TIMESTAMP,
  data_stop TIMESTAMP);

INSERT INTO magazii VALUES (1, 'Magazie centrala'), (2, 'Bucatarie');
INSERT INTO produse VALUES (1, 'Faina', 3.50, 9), (2, 'Zahar', 4.20, 9), (3, 'Ulei', 9.80, 9), (4, 'Apa minerala', 2.50, 19);
INSERT INTO utilizatori (nume, drepturi) VALUES
  ('admin', 'modificare_destinatie,modificare_destinatie_toate,adaugare_transfer,adaugare_transfer_propriu,adaugare_transfer_orice,editare_transfer,editare_transfer_orice'),
  ('operator', '');
INSERT INTO tipuri_document VALUES (1, 'Receptie'), (2, 'Transfer intern'), (3, 'Bon de consum');

-- Opening stock receipt, all in the central warehouse
INSERT INTO miscari (id_produs, id_magazie, tip_document, id_document, data, cantitate, pret) VALUES
  (1, 1, 1, 1, TIMESTAMP '2026-01-05 08:00:00', 100, 3.50),
  (2, 1, 1, 1, TIMESTAMP '2026-01-05 08:00:00', 50, 4.20),
  (3, 1, 1, 1, TIMESTAMP '2026-01-05 08:00:00', 40, 9.80),
  (4, 1, 1, 1, TIMESTAMP '2026-01-05 08:00:00', 120, 2.50);
